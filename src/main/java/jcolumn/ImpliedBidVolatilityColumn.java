/*
 * A bid-price column that shows implied bid volatility for option rows instead of the price. It
 * returns null unless the row is an option entry with volatility available for its top view. In
 * that case the option entry builds the text, with this column passed as the implied-vol source.
 */
package jcolumn;

import ia.ImpliedVolSource;

import jclient.ClientContext;
import jclient.OptionEntry;
import jclient.OrderEntry;
import jclient.TopView;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;

public class ImpliedBidVolatilityColumn extends BidPriceColumn implements ImpliedVolSource {

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        return CellColoringRule.FROZEN_BG_ALLOWED;
    }

    public ImpliedBidVolatilityColumn() {
        super(394, 1285, ColumnKind.IMPLIED);
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        // Passes this column's own id rather than the columnId argument.
        super.drawCell(context, layout, getColumnId());
        setTitle(Language.get("Impl_Bid"));
        setTooltip(Language.get("Impl_Bid_Vol_Tip"));
    }

    @Override
    protected String getValueText(OrderEntry row, boolean isBuy, boolean original) {
        TopView viewCode = row.getTopView();
        // Both flag arguments are ignored; only the row type and volatility availability decide
        // the result.
        if (!(row instanceof OptionEntry)) {
            return null;
        }
        OptionEntry node = (OptionEntry)row;
        if (!node.isVolatilityAvailable(viewCode)) {
            return null;
        }

        return node.getImpliedBidText(this, true, false, viewCode);
    }
}
