package veldaren;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * A combo popup as wide as its widest item, at least as wide as the combo.
 */
public class AutoWidthComboPopup extends BasicComboPopup {

    public AutoWidthComboPopup(JComboBox comboBox) {
        super(comboBox);
    }

    /** The width the item needs. */
    protected int getItemWidth(Object value) {
        // Index -1 with no selection or focus makes the renderer give the plain size of the item.
        return list.getCellRenderer().getListCellRendererComponent(list, value, -1, false, false).getPreferredSize().width;
    }

    @Override
    protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
        int width = pw;
        // Measures every item each time the popup is laid out, with one renderer call per item.
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            // Adds 20 pixels to the widest item, with the combo's own width pw as the minimum.
            // E.g. items 80 and 150 wide in a 120-wide combo give 170.
            width = Math.max(width, getItemWidth(comboBox.getItemAt(i)) + 20);
        }
        return super.computePopupBounds(px, py, width, ph);
    }
}
