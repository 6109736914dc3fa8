/*
 * A ticker column that shows an instrument's high price, formatted by the instrument source's
 * NumberFormatter for the row's keep-alive preference. When the column doesn't apply to the row or
 * the instrument is paused, the text, the tooltip and the numeric value are all empty: null, or
 * Double.MAX_VALUE for the number. The text also needs the row's top view to be visible. Rendering
 * adds the provider's highlighter and row highlighting except for halted instruments, and
 * applyColoring does nothing. It asks only for the HIGH_PRICE market data unit.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.RowHighlighter;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.QuoteSnapshot;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.RowCell;

import jutils.StringUtils;

public class HighColumn extends VolatilitySensitiveTickerColumn implements ValueProvider,
        DynamicColorable {

    /**
     * Built once and shared, so getMarketDataUnits returns this same list on every call.
     */
    private static final List<MarketDataUnit> marketDataUnits =
            getUnits(new MarketDataUnit[]{
                    MarketDataUnit.HIGH_PRICE
            });

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        // The coloring rule is the same for every value.
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    HighColumn() {
        super(20, 1242, ColumnKind.HIGH);
        setAlignment(4);

    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        super.drawCell(context, layout, 20);
        setTitle(Language.get("High"));
        setTooltip(Language.get("Column_Tip_38"));
    }

    @Override
    protected final String getValueText(OrderEntry row, boolean log, boolean original) {
		Instrument instrument = row.getInstrument();
		TopView view = row.getTopView();

		if (!isApplicable(row) || Instrument.isPaused(instrument) || !isVisibleOn(row, view)) {
			return null;
		}

		KeepAlivePreference pricePref = getKeepAlivePreference(row);
		NumberFormatter dec = instrument.getSource().getFormatter(pricePref);

		// Yield formatting is used only when the caller asks for log and the formatter is a yield
		// formatter; this one flag is passed as both yield arguments to the superclass.
		boolean isYield = log && dec.isYield();

		// The raw value is the provider's quote for the row's top view and keep-alive preference,
		// formatted with this formatter's format and validity.
		return super.getValueText(row, view, isYield, isYield, dec.isValid(), dec.getFormat(), instrument.getProvider().getQuote(view, pricePref).getValue());
	}

    @Override
    protected String buildTooltip(OrderEntry row) {
        Instrument instrument = row.getInstrument();
        if (!isApplicable(row) || Instrument.isPaused(instrument)) {
            return null;
        }

        KeepAlivePreference pricePref = getKeepAlivePreference(row);
        NumberFormatter dec = instrument.getSource().getFormatter(pricePref);

        if (!dec.isValid()) {
            return null;
        }

        final StringBuffer text = new StringBuffer();

        // The tooltip joins up to two parts, each switched by the tooltip settings: the value text
        // and the exchange description. The " - " separator is added only when both are present,
        // so a text "98.5" and a description "Main" give "98.5 - Main".
        boolean show = getContext().getSettings().getTooltipSettings().isYieldShown();
        if (show) {
            // Here the log flag is whether the security type is quoted in yield, and the original
            // flag is the formatter's own yield flag.
            final String yield = getValueText(row, instrument.getSecurityType().isYieldQuoted(), dec.isYield());
            if (StringUtils.hasText(yield)) {
                text.append(yield);
            }
        }
        show = getContext().getSettings().getTooltipSettings().isExchangeShown();

        if (show) {
            if (dec.getExchangeInfo() != null) {
                if (text.length() > 0) {
                    text.append(" - ");
                }

                text.append(dec.getExchangeInfo().getDescription());
            }
        }

        // Returns null rather than an empty string when neither part was added.
        if (text.length() <= 0) {
            return null;
        }

        return text.toString();
    }

    @Override
    public void onRender(RowCell rowCell, Object row, Component render, boolean isSelected, boolean hasFocus) {
        super.onRender(rowCell, row, render, isSelected, hasFocus);

        OrderEntry orderEntry = (OrderEntry) row;

        Instrument instrument = orderEntry.getInstrument();
        // Rows that don't apply, or whose instrument is halted, keep only the superclass
        // rendering.
        if (!isApplicable(orderEntry) || Instrument.isHalted(instrument)) {
            return;
        }

        // The provider highlighter for the row's keep-alive preference is applied first, then
        // RowHighlighter decorates the same component.
        instrument.getProvider().getHighlighter(getKeepAlivePreference(row)).apply(render);
        RowHighlighter.decorate(orderEntry, render);
    }

    @Override
    public void applyColoring(QuoteSnapshot quotes, Component render, Instrument instrument, TopView viewCode) {

    }

    @Override
    public double getNumericValue(OrderEntry row) {
		Instrument instrument = row.getInstrument();

		if (!isApplicable(row) || Instrument.isPaused(instrument)) {
			// Double.MAX_VALUE is the no-value marker here, the same one used below for an invalid
			// price.
			return Double.MAX_VALUE;
		}
		double value = instrument.getProvider().getQuote(row.getTopView(), getKeepAlivePreference(row)).getDoubleValue();

		if (NumberFormatter.isValidPrice(value)) {
			// The valid price is scaled by the instrument's price-scale multiplier; for example
			// 1.5 with a multiplier of 100 gives 150.
			value *= instrument.getPriceScale().getMultiplier();
		} else {
			value = Double.MAX_VALUE;
		}
		return value;
	}

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
