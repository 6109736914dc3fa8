package solleza.indicator;

import java.util.Comparator;

/**
 * This comparator is used for sorting indicators. Separate indicators are placed first.
 */
final class SeparateFirstComparator implements Comparator<IndicatorDescriptor> {
    @Override
    public int compare(IndicatorDescriptor o1, IndicatorDescriptor o2) {
        if (o1.isSeparate() && !o2.isSeparate()) {
            return -1;
        }

        if (!o1.isSeparate() && o2.isSeparate()) {
            return 1;
        }

        // Within the same group, order is by long name; equal names compare as 0.
        return o1.getLongName().compareTo(o2.getLongName());
    }
}
