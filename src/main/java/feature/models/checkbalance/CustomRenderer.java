/*
 * Paints cells in the look-and-feel's table colors, or with a fixed pink background while the pink
 * flag is set; selection never changes the colors.
 */
package feature.models.checkbalance;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the unbalanced models' cells; pink marks the rows when the table is told to.
 */
class CustomRenderer extends DefaultTableCellRenderer {
    private static final Color PINK = new Color(255, 220, 225);
    private Color background;
    private Color foreground;
    private boolean pink;

    CustomRenderer() {
        resetColors();
    }

    /**
     * Re-reads the colors from UIManager, so calling this after a look-and-feel change picks up
     * the new table colors.
     */
    void resetColors() {
        background = UIManager.getColor("Table.background");
        foreground = UIManager.getColor("Table.foreground");
    }

    void setPink(boolean pink) {
        this.pink = pink;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Passing false for isSelected keeps the superclass from applying selection colors; the
        // two setters below then fix both colors for every cell.
        Component c = super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
        c.setBackground(pink ? PINK : background);
        c.setForeground(foreground);
        return c;
    }
}
