package jcolumn;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotPainter;

/**
 * Renders a price: right or left justified, with the tick dot of the last move and, for bonds, the
 * yield icon. The width a column needs is the widest price it showed.
 */
public class PriceTextRenderer extends DefaultTableCellRenderer {

    /**
     * The shared instance getInstance() returns; its icon flag and instrument are shared by every
     * caller.
     */
    private static final PriceTextRenderer RIGHT = new PriceTextRenderer(true);
    private static final PriceTextRenderer LEFT = new PriceTextRenderer(false);

    private boolean iconShown;
    private Instrument instrument;

    public PriceTextRenderer() {
        this(true);
    }

    protected PriceTextRenderer(boolean rightJustify) {
        // A DefaultTableCellRenderer is a JLabel, so this alignment lasts for every cell it
        // renders.
        setHorizontalAlignment(rightJustify ? JLabel.RIGHT : JLabel.LEFT);
    }

    public static TableCellRenderer getInstance() {
        return RIGHT;
    }

    /** A renderer of its own, right or left justified. */
    public static TableCellRenderer getInstance(boolean rightJustify) {
        // Unlike getInstance(), each call gives a new renderer whose icon flag and instrument are
        // its own.
        return new PriceTextRenderer(rightJustify);
    }

    public void renderIcon(boolean shown) {
        this.iconShown = shown;
    }

    public boolean isIconShown() {
        return iconShown;
    }

    /** The instrument whose price is rendered next. */
    public void updateEC(Instrument instrument) {
        this.instrument = instrument;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /** Where the tick dot of the cell goes: right of the price while the cell has a move, else none. */
    public TickDotLocation tickDotState() {
        Object direction = getClientProperty(TickDotPainter.TICK_DIRECTION);
        // Only a nonzero Integer under TICK_DIRECTION gives RIGHT; a missing or non-Integer
        // property gives NONE.
        return direction instanceof Integer && (Integer) direction != 0 ? TickDotLocation.RIGHT : TickDotLocation.NONE;
    }

    public int getColumnMaxWidth(int preferredWidth) {
        // Returns the preferred width unchanged; nothing caps it here.
        return preferredWidth;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
