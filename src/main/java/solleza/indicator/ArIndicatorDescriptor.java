/*
 * Builds, once per instance, the list of built-in indicators a chart offers and sorts it with
 * SeparateFirstComparator. Lookups go by fully qualified class name and return the first match.
 */
package solleza.indicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ib.support.indicator.IndicatorInfo;

/**
 * The indicators a chart offers, sorted separate ones first.
 */
public class ArIndicatorDescriptor {

    public static final String EMA = "com.ib.indicators.ema.ExponentialMovingAvgIndicator";

    /** Built-in classes treated as plugins. */
    public static final String[] builtInExceptions = {};
    /** Indicators whose parameters can't be edited. */
    public static final String[] nonEditableClassNames = {};
    /** Indicators that need the instrument's volume and trades. */
    public static final List<String> defaultList = Collections.unmodifiableList(Arrays.asList(
        "com.ib.indicators.vwap.VwapIndicator"));

    private static final String[] BUILT_IN = {EMA};

    private final List<IndicatorDescriptor> descriptors = new ArrayList<IndicatorDescriptor>();

    public ArIndicatorDescriptor() {
        // Class names for which fromClassName returns null are left out rather than failing the
        // constructor.
        for (String className : BUILT_IN) {
            IndicatorDescriptor descriptor = IndicatorDescriptor.fromClassName(className);
            if (descriptor != null) {
                descriptors.add(descriptor);
            }
        }
        Collections.sort(descriptors, new SeparateFirstComparator());
    }

    public IndicatorDescriptor[] getDescriptors() {
        // A new array each call, so callers cannot reorder or change the list itself.
        return descriptors.toArray(new IndicatorDescriptor[0]);
    }

    public IndicatorInfo findDescriptor(String className) {
        for (IndicatorDescriptor descriptor : descriptors) {
            // Exact, case-sensitive match on the class name; null when no descriptor has it.
            if (descriptor.getClassName().equals(className)) {
                return descriptor;
            }
        }
        return null;
    }
}
