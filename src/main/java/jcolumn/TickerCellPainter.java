package jcolumn;

import jclient.Instrument;
import jclient.OrderEntry;

import trader.common.tag.Labels;

/**
 * Paints the halted state of a row's instrument into a multi-text cell.
 */
final class TickerCellPainter {

    private TickerCellPainter() {
    }

    static void paint(Layout layout, OrderEntry row, MultiTextRenderer render) {
        Instrument instrument = row.getInstrument();
        // A row without an instrument counts as not halted.
        boolean halted = instrument != null && instrument.isHalted();
        // The text is set on every call, so a reused renderer drops an earlier halted label.
        render.setText(halted ? Labels.HALTED_TITLE.getText() : "");
        if (halted) {
            render.setForeground(layout.getSuspendedForeground());
        }
    }
}
