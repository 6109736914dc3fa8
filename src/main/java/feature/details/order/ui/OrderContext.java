package feature.details.order.ui;

import java.awt.Font;

import javax.swing.JPanel;

import feature.details.common.RowContext;
import feature.details.order.SelectorEntry;

/**
 * An item of the order details (the contract selector, an attribute field...), shown in full in
 * the order window or compact in an inline row.
 */
public abstract class OrderContext extends JPanel {

    public static boolean flag;

    /**
     * One contract search shared by every item.
     */
    private static final ContractSearch CONTRACT_SEARCH = new ContractSearch();

    private DisplayStyle displayStyle = DisplayStyle.NORMAL;

    public static ContractSearch getContractSearch() {
        return CONTRACT_SEARCH;
    }

    public DisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    /**
     * Draws the item in the style: compact items use a smaller font.
     */
    public static void applyStyle(OrderContext item, DisplayStyle style) {
        // Setting the same style again changes nothing, so the font is never shifted twice.
        if (item.displayStyle != style) {
            item.displayStyle = style;
            Font font = item.getFont();
            if (font != null) {
                // Compact is one point smaller, normal one larger: 12 becomes 11, then 12 again. A
                // null font leaves the size but the style still changes.
                item.setFont(font.deriveFont(style == DisplayStyle.COMPACT ? font.getSize2D() - 1 : font.getSize2D() + 1));
            }
        }
    }

    /**
     * Shows the entry's current state.
     */
    public abstract void refresh(RowContext context, SelectorEntry entry, OrderModel order);
}
