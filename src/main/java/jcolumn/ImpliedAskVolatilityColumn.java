/*
 * An ask-price column that shows implied ask volatility for option rows instead of the price. Rows
 * that aren't options, and options with no volatility for the row's top view, show null. Otherwise
 * the text comes from the option entry, which is given this column as its implied-vol source. The
 * coloring rule is the same for every value.
 */
package jcolumn;

import ia.ImpliedVolSource;

import jclient.ClientContext;
import jclient.OptionEntry;
import jclient.OrderEntry;
import jclient.TopView;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;

public class ImpliedAskVolatilityColumn extends AskPriceColumn implements ImpliedVolSource {

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        return CellColoringRule.FROZEN_BG_ALLOWED;
    }

    public ImpliedAskVolatilityColumn() {
        super(395, 1292, ColumnKind.IMPLIED);
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        // Passes this column's own id rather than the columnId argument.
        super.drawCell(context, layout, getColumnId());
        setTitle(Language.get("Impl_Ask"));
        setTooltip(Language.get("Impl_Ask_Vol_Tip"));
    }

    /** The implied ask volatility, not the ask price the ask column shows. */
    @Override
    public java.util.List<jclient.record.MarketDataUnit> getMarketDataUnits() {
        // The units come from the default set for this column's id rather than the ask column's
        // units.
        return Columns.defaultUnits(getId());
    }

    @Override
    protected String getValueText(OrderEntry row, boolean isLog, boolean original) {
        TopView viewCode = row.getTopView();
        // The flag arguments are not used; only the row type and volatility availability decide
        // whether there is text.
        if (!(row instanceof OptionEntry)) {
            return null;
        }
        OptionEntry node = (OptionEntry) row;
        if (!node.isVolatilityAvailable(viewCode)) {
            return null;
        }

        return node.getImpliedAskText(this, true, false, viewCode);
    }
}
