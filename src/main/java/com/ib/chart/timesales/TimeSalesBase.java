/*
 * Mutable record of one Time & Sales row, created from a time and a sequence number and then
 * filled through setters. Numeric prices and the average start at Double.MAX_VALUE, which stands
 * for no value; hasPrice tests the price against it and updatePrice maps missing text back to it.
 * Trade and quote data are also kept as display text, and hasTrade and hasQuote test only whether
 * that price text was set. Row states such as real-time, trade, hidden and selected are plain
 * flags with no checks between them.
 */
package com.ib.chart.timesales;

/**
 * A row of a Time & Sales window: a trade or a quote at a time, with the price, size, sides and
 * the running weighted average.
 */
public class TimeSalesBase {

    private long time;
    private long sequence;
    private String timeLabel;
    private String exchange;
    private String conditions;
    private String description;
    private String marketMaker;
    private String tradeSide;
    private int tradeFlags;
    private int tickStyle;
    /**
     * Double.MAX_VALUE marks a price not yet known; the same sentinel starts lastPrice, bidPrice,
     * askPrice and average, so test for it before using these numbers.
     */
    private double price = Double.MAX_VALUE;
    private long size;
    private double lastPrice = Double.MAX_VALUE;
    private long lastUpdate;
    private boolean noUpdate;
    private double bidPrice = Double.MAX_VALUE;
    private double bidSize;
    private double askPrice = Double.MAX_VALUE;
    private int askSize;
    private double average = Double.MAX_VALUE;
    /**
     * The trade and quote text fields stay null until set; a null price text is what makes
     * hasTrade or hasQuote answer false.
     */
    private String tradePrice;
    private String tradeSize;
    private String tradeTime;
    private String quotePrice;
    private String quoteSize;
    private String quoteTime;
    private boolean realtime;
    private boolean trade;
    private boolean hidden;
    private boolean selected;

    /**
     * Only time and sequence are set here; every other field keeps its default of null text, zero
     * sizes and flags, or the MAX_VALUE price sentinel.
     */
    public TimeSalesBase(long time, long sequence) {
        this.time = time;
        this.sequence = sequence;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMarketMaker() {
        return marketMaker;
    }

    public void setMarketMaker(String marketMaker) {
        this.marketMaker = marketMaker;
    }

    public String getTradeSide() {
        return tradeSide;
    }

    public void setTradeSide(String tradeSide) {
        this.tradeSide = tradeSide;
    }

    public int getTradeFlags() {
        return tradeFlags;
    }

    public void setTradeFlags(int tradeFlags) {
        this.tradeFlags = tradeFlags;
    }

    public int getTickStyle() {
        return tickStyle;
    }

    public void setTickStyle(int tickStyle) {
        this.tickStyle = tickStyle;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isNoUpdate() {
        return noUpdate;
    }

    public void setNoUpdate(boolean noUpdate) {
        this.noUpdate = noUpdate;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public double getBidSize() {
        return bidSize;
    }

    public void setBidSize(double bidSize) {
        this.bidSize = bidSize;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice = askPrice;
    }

    public int getAskSize() {
        return askSize;
    }

    public void setAskSize(int askSize) {
        this.askSize = askSize;
    }

    /**
     * Always answers the no-value sentinel, since the row has no field for a previous close.
     */
    public double getPrevClose() {
        return Double.MAX_VALUE;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    /**
     * True once setTradePrice got non-null text, even empty text; it does not look at the flag set
     * by setTrade.
     */
    public boolean hasTrade() {
        return tradePrice != null;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public void setTradeSize(String tradeSize) {
        this.tradeSize = tradeSize;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getTradeSize() {
        return tradeSize;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Same test for quotes: any non-null quote price text counts.
     */
    public boolean hasQuote() {
        return quotePrice != null;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = quotePrice;
    }

    public void setQuoteSize(String quoteSize) {
        this.quoteSize = quoteSize;
    }

    public String getQuotePrice() {
        return quotePrice;
    }

    public String getQuoteSize() {
        return quoteSize;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }

    /**
     * Tests only price, so a row holding bid or ask prices but no price still answers false.
     */
    public boolean hasPrice() {
        return price != Double.MAX_VALUE;
    }

    /** Sets the price from its text. */
    public void updatePrice(String text) {
        // Null or empty text resets to the sentinel; otherwise parseDouble decides, so "12.5"
        // gives 12.5 and hasPrice turns true, and surrounding spaces are trimmed, but blank "  "
        // or malformed text throws NumberFormatException and leaves the price as it was.
        price = text == null || text.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(text);
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    /**
     * This flag is kept apart from hasTrade; setting one does not change the other.
     */
    public boolean isTrade() {
        return trade;
    }

    public void setTrade(boolean trade) {
        this.trade = trade;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
