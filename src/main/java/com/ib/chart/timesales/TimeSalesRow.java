/*
 * Backs one time and sales table row with either a live instrument or a custom spread; the public
 * constructors set exactly one of the two. Each getter and display method reads the instrument's
 * number formatter, display snapshot or tick state when one is present, and otherwise falls back
 * to numbered spread value columns. onQuoteUpdated keeps the last two distinct last prices, which
 * isPriceUp and isPriceEqual compare after rounding through the market rules. A feature flag read
 * at construction switches the tag text case, the background highlight and which market rules are
 * used.
 */
package com.ib.chart.timesales;

import feature.customspread.CustomSpread;
import feature.customspread.SpreadValueColumn;
import feature.customspread.SpreadFormatter;
import feature.market.ISizeDisplay;
import feature.market.MarketSnapshot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteListener;

import jcolumn.Column;
import jcolumn.ColumnSetDefinition;
import jcolumn.Layout;
import jcolumn.MarketDataColumn;

import jmarketrules.MarketRules;

import jtable.basic.IColumn;

import jutils.ColorPalette;
import jutils.StringUtils;

import trader.common.ComponentUtil;
import trader.common.tag.Tag;

/**
 * Time and Sales Table row implementation
 */
public class TimeSalesRow extends TimeSalesBase implements QuoteListener {
    // The Column layout
    private static final Layout layout = ColumnSetDefinition.TIME_AND_SALES.getLayout();

    /**
     * Resolved once for all rows; each stays null when the layout column at its position is not a
     * MarketDataColumn, and the matching render method then does nothing.
     */
    private static final MarketDataColumn timeColumn;
    private static final MarketDataColumn priceColumn;
    private static final MarketDataColumn lastColumn;

    static {
        // Positions 7, 4 and 5 feed renderBidColumn, renderAskColumn and renderLastColumn
        // respectively.
        final Column time = layout.getColumns().getColumnAt(7);
        timeColumn = time instanceof MarketDataColumn ? (MarketDataColumn) time : null;
        final Column price = layout.getColumns().getColumnAt(4);
        priceColumn = price instanceof MarketDataColumn ? (MarketDataColumn) price : null;
        final Column last = layout.getColumns().getColumnAt(5);
        lastColumn = last instanceof MarketDataColumn ? (MarketDataColumn) last : null;
    }

    // The market data used to populate this row
    private final Instrument marketData;
    /**
     * Source of bid, ask, size, close and display values whenever the row has no instrument.
     */
    private final CustomSpread customSpread;
    /**
     * Null for spread rows; only the price-comparison methods use it, and they return before
     * touching it when there is no instrument.
     */
    private final MarketRules marketRules;
    /**
     * Double.MAX_VALUE means no price has been seen yet, and the comparisons in isPriceUp refuse
     * to report a rise while either value still holds it.
     */
    private double previousPrice = Double.MAX_VALUE;
    private double lastPrice = Double.MAX_VALUE;
    /**
     * Read once per row, so toggling the feature later does not change rows that already exist.
     */
    private boolean uppercaseTags = ClientContext.instance().getFeatures().isEnabled();

    @Override
    public Instrument getInstrument() {
        return this.marketData;
    }

    @Override
    public KeepAlivePreference getKeepAlivePreference() {
        return KeepAlivePreference.CACHE_IS_OK;
    }

    public CustomSpread getCustomSpread() {
        return this.customSpread;
    }

    public Color getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public boolean isPermanent() {
        return true;
    }

    /**
     * The column argument is ignored, so every column of the row gets the same answer.
     */
    @Override
    public boolean isFlagged(IColumn column) {
        return this.marketData != null && this.marketData.getNumberFormatter().isFlagged();
    }

    public boolean hasCustomSpread() {
        return this.customSpread != null;
    }

    /**
     * Flagged instruments get the flagged tag and all others the primary or secondary tag. The
     * text is kept as is when the feature is on and upper-cased when it is off.
     */
    public String getTagText() {
        if (this.marketData != null && this.marketData.getNumberFormatter().isFlagged()) {
            return this.uppercaseTags? Tag.FLAGGED.text(): Tag.FLAGGED.text().toUpperCase();
        } else {
            return this.uppercaseTags? Tag.PRIMARY.text(): Tag.SECONDARY.text().toUpperCase();
        }
    }

    /**
     * Only ever sets the highlight colour and never restores a previous background, so the caller
     * must reset the component before handing it in.
     */
    public void applyBackground(final Component component) {
        if (!this.uppercaseTags || this.marketData == null) {
            return;
        }
        if (this.marketData.getNumberFormatter().needsHighlight()) {
            component.setBackground(ColorPalette.HIGHLIGHT);
        }
    }

    /**
     * Moves the current last price into previousPrice only when a different price arrives. For
     * example, last 10.0 then tick 10.5 gives previous 10.0 and last 10.5. A repeated 10.5 leaves
     * both unchanged, so an up move keeps showing until the price changes again. The first update
     * moves the initial Double.MAX_VALUE into previousPrice.
     */
    public void onQuoteUpdated() {
        if (this.marketData == null) {
            return;
        }
        final double tick = this.marketData.getNumberFormatter().getLastPrice();
        if (StringUtils.areEqual(tick, this.lastPrice)) {
            return;
        }
        this.previousPrice = this.lastPrice;
        this.lastPrice = tick;
    }

    /**
     * Spread rows read spread value column 7. For instruments, a combo takes its bid from the
     * combo quote and anything else from the formatter directly.
     */
    @Override
    public double getBidPrice() {
        if (this.marketData == null) {
            return this.customSpread.getValue(new SpreadValueColumn(7)).doubleValue();
        }
        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        if (numberFormatter.isCombo()) {
            return numberFormatter.getComboQuote().getBidPrice();
        } else {
            return numberFormatter.getBidPrice();
        }
    }

    /**
     * Spread rows read spread value column 4; instruments follow the same combo and non-combo
     * split as getBidPrice.
     */
    @Override
    public double getBidSize() {
        if (this.marketData == null) {
            return this.customSpread.getValue(new SpreadValueColumn(4)).doubleValue();
        }
        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        if (numberFormatter.isCombo()) {
            return numberFormatter.getComboQuote().getBidSize();
        } else {
            return numberFormatter.getBidSize();
        }
    }

    /**
     * Spread rows read spread value column 4; instruments split between the combo quote and the
     * formatter as the bid getters do.
     */
    @Override
    public double getAskPrice() {
        if (this.marketData == null) {
            return this.customSpread.getValue(new SpreadValueColumn(4)).doubleValue();
        }

        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        if (numberFormatter.isCombo()) {
            return numberFormatter.getComboQuote().getAskPrice();
        } else {
            return numberFormatter.getAskPrice();
        }
    }

    /**
     * Spread rows report 0. Instrument sizes are scaled by the contract multiplier, so a size of 3
     * with a multiplier of 100 becomes 300.
     */
    @Override
    public int getAskSize() {
        if (this.marketData == null) {
            return 0;
        }

        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        int size;
        if (numberFormatter.isCombo()) {
            size = numberFormatter.getComboQuote().getAskSize();
        } else {
            size = numberFormatter.getAskSize();
        }
        // Disregard Integer.MAX_VALUE size units
        return size == Integer.MAX_VALUE ? size : (int) (size * this.marketData.getMultiplier());
    }

    /**
     * Returns Double.MAX_VALUE, the same no-value marker the price fields use, when the instrument
     * cannot supply a previous close.
     */
    @Override
    public double getPrevClose() {
        if (this.marketData == null) {
            return this.customSpread.getValue(new SpreadValueColumn(7)).doubleValue();
        }
        if (!this.marketData.getCapabilities().hasPrevClose()) {
            return Double.MAX_VALUE;
        }
        return this.marketData.getNumberFormatter().getPrevClose();
    }

    /**
     * Spread rows get 0.0 here, not a spread column value as the other price getters give.
     */
    @Override
    public double getLastPrice() {
        return this.marketData == null? 0.0D: this.marketData.getNumberFormatter().getLastPrice();
    }

    /**
     * The exchange, symbol and trading class getters return null for spread rows, so callers must
     * handle null.
     */
    public String getExchange() {
        return this.marketData == null? null: this.marketData.getContract().getExchange();
    }

    public String getSymbol() {
        return this.marketData == null? null: this.marketData.getContract().getSymbol();
    }

    public String getTradingClass() {
        return this.marketData == null? null: this.marketData.getContract().getTradingClass();
    }

    /**
     * The bid, ask and last display methods format the spread columns 7, 4 and 5 for spread rows.
     * For instruments they take text from the combo quote or from the display snapshot.
     */
    public String getBidDisplay() {
        if (this.marketData == null) {
            return SpreadFormatter.format(this.customSpread.getValue(new SpreadValueColumn(7)).doubleValue());
        }
        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        final MarketSnapshot priceInfo = this.marketData.getDisplaySnapshot();
        return numberFormatter.isCombo() ? numberFormatter.getComboQuote().getBidDisplay() : priceInfo.getBidText();
    }

    public String getAskDisplay() {
        if (this.marketData == null) {
            return SpreadFormatter.format(this.customSpread.getValue(new SpreadValueColumn(4)).doubleValue());
        }
        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        final MarketSnapshot priceInfo = this.marketData.getDisplaySnapshot();
        return numberFormatter.isCombo() ? numberFormatter.getComboQuote().getAskDisplay() : priceInfo.getAskText();
    }

    public String getLastDisplay() {
        if (this.marketData == null) {
            return SpreadFormatter.format(this.customSpread.getValue(new SpreadValueColumn(5)).doubleValue());
        }
        final NumberFormatter numberFormatter = this.marketData.getNumberFormatter();
        final MarketSnapshot priceInfo = this.marketData.getDisplaySnapshot();
        return numberFormatter.isCombo() ? numberFormatter.getComboQuote().getLastDisplay() : priceInfo.getLastText();
    }

    public TimeSalesRow(final Instrument marketData) {
        this(marketData, null);
    }

    public TimeSalesRow(final CustomSpread levelII) {
        this(null, levelII);
    }

    /**
     * With the feature on, the instrument's own market rules are used; with it off, the rules are
     * narrowed through withDecimals(2), which changes the rounding used by isPriceUp and
     * isPriceEqual.
     */
    private TimeSalesRow(final Instrument marketData, final CustomSpread levelII) {
        super(Long.MAX_VALUE, Long.MAX_VALUE);
        this.marketData = marketData;
        this.customSpread = levelII;
        if (this.marketData == null) {
            this.marketRules = null;
        } else {
            this.marketRules = this.uppercaseTags? this.marketData.getMarketRules():
                    this.marketData.getMarketRules().withDecimals(2);
        }
    }

    /**
     * The three render methods need both their static column and an instrument, and do nothing
     * otherwise.
     */
    public void renderBidColumn(final Component component) {
        if (timeColumn != null && this.marketData != null) {
            timeColumn.render(this, component, this.marketData, TopView.REGULAR);
        }
    }

    public void renderAskColumn(final Component component) {
        if (priceColumn != null && this.marketData != null) {
            priceColumn.render(this, component, this.marketData, TopView.REGULAR);
        }
    }

    public void renderLastColumn(final Component component) {
        if (lastColumn != null && this.marketData != null) {
            lastColumn.render(this, component, this.marketData, TopView.REGULAR);
        }
    }

    /**
     * applyBidColor and applyAskColor read the tick state for the regular view with the
     * cache-friendly keep-alive preference this row reports.
     */
    public void applyBidColor(final Component component) {
        if (this.marketData == null) {
            return;
        }
        applyTickColor(component, this.marketData.getTickState().getUpdates(TopView.REGULAR, getKeepAlivePreference())
                .getBidUpdate());
    }

    public void applyAskColor(final Component component) {
        if (this.marketData == null) {
            return;
        }
        applyTickColor(component, this.marketData.getTickState().getUpdates(TopView.REGULAR, getKeepAlivePreference())
                .getAskUpdate());
    }

    /**
     * Only up and down ticks restyle the component; any other update type leaves its colour and
     * style as they were.
     */
    private void applyTickColor(final Component component,
            final ISizeDisplay.UpdateType updateType) {
        if (updateType == ISizeDisplay.UpdateType.UP_TICK) {
            Column.applyColor(component, layout.getUpTickColor());
            Column.applyStyle(component, layout.getUpTickStyle());
        } else if (updateType == ISizeDisplay.UpdateType.DOWN_TICK) {
            Column.applyColor(component, layout.getDownTickColor());
            Column.applyStyle(component, layout.getDownTickStyle());
        }
    }

    /**
     * Spread rows give true. For instruments, both snapshot values must be known, not
     * Double.MAX_VALUE, and the result is true when the bid value exceeds the ask value, for
     * example bid 10.02 and ask 10.01.
     */
    public boolean isAskAboveBid() {
        if (this.marketData == null) {
            return true;
        }
        final MarketSnapshot priceInfo = this.marketData.getTickState().getSnapshot(
                TopView.REGULAR, getKeepAlivePreference());
        final double ask = priceInfo.getAskValue();
        final double bid = priceInfo.getBidValue();
        return ask != Double.MAX_VALUE && bid != Double.MAX_VALUE
                && bid > ask;
    }

    /**
     * Spread rows give false. For instruments it uses the snapshot's bid and ask levels and is
     * true when both are known and the ask level is higher.
     */
    public boolean isBidAboveAsk() {
        if (this.marketData == null) {
            return false;
        }
        final MarketSnapshot priceInfo = this.marketData.getTickState().getSnapshot(
                TopView.REGULAR, getKeepAlivePreference());
        final double bid = priceInfo.getBidLevel();
        final double ask = priceInfo.getAskLevel();
        return bid != Double.MAX_VALUE && ask != Double.MAX_VALUE
                && ask > bid;
    }

    /**
     * Both prices go through format then parse, so moves below the displayed precision do not
     * count. For example, if the rules show both 10.001 and 10.004 as 10.00, the parsed values are
     * equal and the result is false.
     */
    public boolean isPriceUp() {
        if (this.marketData == null) {
            return false;
        }
        double oldPriceValue = this.previousPrice;
        double newPriceValue = this.lastPrice;
        if (StringUtils.isValidValue(oldPriceValue)) {
            oldPriceValue = this.marketRules.parse(this.marketRules.format(
                    this.previousPrice, this.marketData));
        }
        if (StringUtils.isValidValue(newPriceValue)) {
            newPriceValue = this.marketRules.parse(this.marketRules.format(
                    newPriceValue, this.marketData));
        }

        return oldPriceValue != Double.MAX_VALUE
                && newPriceValue != Double.MAX_VALUE
                && newPriceValue > oldPriceValue;
    }

    /**
     * Uses the same format and parse rounding as isPriceUp before comparing with
     * StringUtils.areEqual.
     */
    public boolean isPriceEqual() {
        if (this.marketData == null) {
            return false;
        }
        double oldPriceValue = this.previousPrice;
        double newPriceValue = this.lastPrice;
        if (StringUtils.isValidValue(oldPriceValue)) {
            oldPriceValue = this.marketRules.parse(this.marketRules.format(oldPriceValue, this.marketData));
        }
        if (StringUtils.isValidValue(newPriceValue)) {
            newPriceValue = this.marketRules.parse(this.marketRules.format(newPriceValue, this.marketData));
        }
        return StringUtils.areEqual(oldPriceValue, newPriceValue);
    }

    /**
     * True only when both snapshot sizes are known and the ask size is larger.
     */
    public boolean isAskSizeAbove() {
        if (this.marketData == null) {
            return false;
        }
        final MarketSnapshot priceInfo = this.marketData.getTickState().getSnapshot(
                TopView.REGULAR, getKeepAlivePreference());
        final double bidSize = priceInfo.getBidSize();
        final double askSize = priceInfo.getAskSize();
        return bidSize != Double.MAX_VALUE && askSize != Double.MAX_VALUE
                && askSize > bidSize;
    }

    /**
     * Compares the snapshot's bid and ask volumes rather than its sizes, and needs both to be
     * known.
     */
    public boolean isBidSizeAbove() {
        if (this.marketData == null) {
            return false;
        }
        final MarketSnapshot priceInfo = this.marketData.getTickState().getSnapshot(
                TopView.REGULAR, getKeepAlivePreference());
        final double bidSize = priceInfo.getBidVolume();
        final double askSize = priceInfo.getAskVolume();
        return bidSize != Double.MAX_VALUE && askSize != Double.MAX_VALUE
                        && bidSize > askSize;
    }

    /**
     * isBidUp and isAskUp are true only when the latest regular-view update for that side is an up
     * tick.
     */
    public boolean isBidUp() {
        if (this.marketData == null) {
            return false;
        }
        return isUpTick(this.marketData.getTickState().getUpdates(TopView.REGULAR,
                getKeepAlivePreference()).getBidUpdate());
    }

    public boolean isAskUp() {
        if (this.marketData == null) {
            return false;
        }
        return isUpTick(this.marketData.getTickState().getUpdates(TopView.REGULAR,
                getKeepAlivePreference()).getAskUpdate());
    }

    private static boolean isUpTick(final ISizeDisplay.UpdateType updateType) {
        return updateType == ISizeDisplay.UpdateType.UP_TICK;
    }

    public Font adjustFont(final Font font) {
        return ComponentUtil.toDisplayFont(font);
    }
}
