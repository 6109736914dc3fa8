package jcolumn;

import trader.common.tag.Label;

/**
 * Builds the text of a yield cell for the yield columns.
 */
final class YieldBidColumn {

    private YieldBidColumn() {
    }

    /**
     * The yield with its label and, when known, the price it comes from, e.g. "Ask yield 4.125% (98.50)";
     * null while there is no yield.
     */
    static String buildTooltip(Label label, jclient.NumberFormatter formatter, boolean withIcon, String priceText,
            String yieldText) {
        // Without a yield there is no tooltip, even when a price is known.
        if (yieldText == null) {
            return null;
        }
        StringBuilder text = new StringBuilder(label.getText()).append(' ').append(yieldText);
        // An empty price text is left out just like a null one, so no bare "()" appears.
        if (priceText != null && !priceText.isEmpty()) {
            text.append(" (").append(priceText).append(')');
        }
        return text.toString();
    }
}
