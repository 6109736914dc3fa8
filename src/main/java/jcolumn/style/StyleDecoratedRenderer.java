package jcolumn.style;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jcolumn.MultiTextRenderer;
import jcolumn.TickDotCell;

/**
 * Renders a cell's text with its decorations (such as the brackets of attached orders) before it,
 * and keeps the tooltip of the cell it rendered last.
 */
public class StyleDecoratedRenderer extends MultiTextRenderer implements TableCellRenderer {

    private TickDotCell multiTextRenderer;
    private String tooltip;

    /** The cell renderer of the parts of the text, made on first use. */
    protected TickDotCell getMultiTextRenderer() {
        // Made once on first use and kept; a subclass can supply another by overriding the factory
        // below.
        if (multiTextRenderer == null) {
            multiTextRenderer = createDefaultMultiTextRenderer();
        }
        return multiTextRenderer;
    }

    protected TickDotCell createDefaultMultiTextRenderer() {
        return new TickDotCell(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // A null value renders as empty text and gets no tooltip.
        String text = value == null ? "" : value.toString();
        setText(text);
        // Opaque so the selection or table background is actually painted.
        setOpaque(true);
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        // Empty text gives a null tooltip, so Swing shows none.
        tooltip = text.isEmpty() ? null : text;
        return this;
    }

    /** The tooltip of the cell rendered last; null when it had no text. */
    public String getTooltip(MouseEvent event) {
        // The event is not used: this is the tooltip of the cell rendered last, not of the one
        // under the mouse.
        return tooltip;
    }

    /** The decorations' texts before the cell's own; the bracket is drawn by the decorations. */
    public String getStringValue(int alignment, DecorationSpec[] styles, int bracket) {
        // Decorations are added in array order, then the cell's text; null styles add nothing.
        StringBuilder text = new StringBuilder();
        if (styles != null) {
            for (DecorationSpec style : styles) {
                text.append(style.getText());
            }
        }
        return text.append(getText() == null ? "" : getText()).toString();
    }

    /** The contract as text: symbol, and type when it is not a stock. */
    public static String getTextContractDesc(jclient.Instrument contract) {
        if (contract == null) {
            return "";
        }
        // A null or STOCK type gives the symbol alone; any other type gives the symbol, a space
        // and the type.
        return contract.getItemType() == null || contract.getItemType() == jfix.ItemType.STOCK ? contract.getSymbol()
                : contract.getSymbol() + " " + contract.getItemType();
    }

    /** The contract as a list shows it: its text description (see {@link #getTextContractDesc}). */
    public static String getContractDesc(jclient.Instrument contract) {
        return getTextContractDesc(contract);
    }

    /** The text cut to fit the width in pixels, with "..." where it was cut. */
    public String getStringValue(int width, String text) {
        java.awt.FontMetrics metrics = getFontMetrics(getFont());
        // A null text, or one that already fits, is returned as it is.
        if (text == null || metrics.stringWidth(text) <= width) {
            return text;
        }
        String cut = text;
        // Drops one character at a time until the text plus "..." fits; if nothing fits, the
        // result is "..." alone.
        while (!cut.isEmpty() && metrics.stringWidth(cut + "...") > width) {
            cut = cut.substring(0, cut.length() - 1);
        }
        return cut + "...";
    }

    /** The tooltip of a contract's cell: its text, with the description when the contract has one. */
    public String getCellToolTipStringValue(String text, jclient.Instrument contract) {
        String description = contract == null ? null : contract.getDescription();
        // No description, or one equal to the text, gives the text alone; otherwise "text -
        // description".
        return description == null || description.equals(text) ? text : text + " - " + description;
    }
}
