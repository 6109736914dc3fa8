package jclient;

import jclient.record.MarketDataUnit;

import jtable.basic.IColumn;

/**
 * A quote table row of an option: its quotes and implied volatilities.
 */
public class OptionEntry extends QuoteEntry {

    public OptionEntry(Instrument instrument) {
        super(instrument);
    }

    public IColumn.CellColoringRule getColoringRule() {
        return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
    }

    /** True while the option's implied volatilities are known. */
    public boolean isVolatilityAvailable(TopView view) {
        // Needs an instrument; a row without one throws here.
        MarketData data = getInstrument().getMarketData();
        // Either side is enough. Only Double.MAX_VALUE counts as missing, so NaN reads as
        // available.
        return data.get(MarketDataUnit.IMPLIED_ASK_VOLATILITY) != Double.MAX_VALUE
                || data.get(MarketDataUnit.IMPLIED_BID_VOLATILITY) != Double.MAX_VALUE;
    }

    public String getImpliedAskText(jcolumn.ImpliedAskVolatilityColumn column, boolean isCell, boolean forInput, TopView view) {
        return formatVolatility(getInstrument().getMarketData().get(MarketDataUnit.IMPLIED_ASK_VOLATILITY));
    }

    public String getImpliedBidText(jcolumn.ImpliedBidVolatilityColumn column, boolean isCell, boolean forInput, TopView view) {
        return formatVolatility(getInstrument().getMarketData().get(MarketDataUnit.IMPLIED_BID_VOLATILITY));
    }

    private static String formatVolatility(double volatility) {
        // The unit is a fraction: 0.253 gives "25.3%", in the default locale.
        return volatility == Double.MAX_VALUE ? null : String.format("%.1f%%", volatility * 100);
    }

    /** True while the option model has an implied volatility for the option. */
    public boolean hasModel(TopView view) {
        return getModelIv(view) != Double.MAX_VALUE;
    }

    /**
     * The option model's implied volatility in percentage points (25 for 25%), the scale the model
     * IV column divides by; Double.MAX_VALUE while there is none.
     */
    public double getModelIv(TopView view) {
        double iv = getInstrument().getMarketData().get(MarketDataUnit.MODEL_IMPLIED_VOLATILITY);
        // Scaled only when present, so the Double.MAX_VALUE marker survives for hasModel.
        return iv == Double.MAX_VALUE ? iv : iv * optionmodel.ModelConstants.VOLATILITY_SCALE;
    }
}
