package feature.market.efp;

import belvalio.DisplayType;

/**
 * Writes price labels: as they are, or, for a rebate rate display, as a percentage.
 */
public class EfpFormatter {

    public static String formatForDisplay(Object label, DisplayType displayType) {
        String text = formatLabel(label);
        // The percent sign goes only on non-empty text, so a missing label stays empty rather than
        // showing "%".
        return displayType == DisplayType.SLB_REBATE_RATE && !text.isEmpty() ? text + "%" : text;
    }

    public static String formatLabel(Object label) {
        // Null gives empty text; other labels are trimmed.
        return label == null ? "" : label.toString().trim();
    }
}
