/*
 * A bond column that shows whether an instrument is exchange-listed, in black text on the bond
 * background. The display text is the Yes or No label, and only bond instruments that have bond
 * details get one; every other row shows null. The sort value is 1 for listed bonds and -1 for
 * everything else, so unlisted bonds, non-bonds and rows without an instrument sort together.
 */
package jcolumn;

import java.awt.Color;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;

import ji18n.Language;

import jutils.ColorPalette;

import trader.common.tag.Labels;

public class IsExchangeListedColumn extends BondColumn implements ExchangeFlag {

    public IsExchangeListedColumn() {
        super(127, 1052);
        setForeground(Color.black);
        setBackground(ColorPalette.BOND_BACKGROUND);
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        // The id passed up is always 127, whatever columnId is given.
        super.drawCell(context, layout, 127);
        setTitle(Labels.LISTED_TITLE.getText());
        setTooltip(Language.get("Is_Exchange_Listed_Tip"));
    }

    @Override
    public Object getCellValue(OrderEntry orderEntry) {
        return getListedText(orderEntry);
    }

    private static String getListedText(OrderEntry orderEntry) {
        final Instrument instrument = orderEntry.findInstrument();
        if (instrument == null) {
            return null;
        }

        // Bond details are checked before the security type, so a non-bond with no details also
        // returns null here.
        if (instrument.getBondDetails() == null) {
            return null;
        }
        if (!instrument.getSecurityType().isBond()) {
            return null;
        }
        return instrument.getBondDetails().isExchangeListed() ? Labels.YES.getText() : Labels.NO.getText();
    }

    @Override
    public double getSortValue(OrderEntry orderEntry) {
        final Instrument instrument = orderEntry.findInstrument();
        if (instrument == null) {
            return -1;
        }

        if (!instrument.getSecurityType().isBond()) {
            return -1;
        }
        // A listed bond sorts as 1; an unlisted one gets -1, the same as a missing instrument or a
        // non-bond.
        return instrument.getBondDetails().isExchangeListed() ? 1 : -1;
    }

}
