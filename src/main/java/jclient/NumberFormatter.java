package jclient;

import jclient.record.MarketDataUnit;

/**
 * An instrument's market data record: the quote values as the stand-in market data server sends
 * them, and the state of the quote (active, stale, suspended, indicative, tradable).
 */
public class NumberFormatter extends OptionOrderEntry {

    /**
     * Null for the no-argument record: every unit then reads Double.MAX_VALUE and there is no
     * instrument.
     */
    private final MarketData data;
    /**
     * Double.MAX_VALUE marks no last price. This field is kept apart from the LAST_PRICE unit in
     * data; hasLast and isEmpty test it.
     */
    private double lastPrice = Double.MAX_VALUE;
    private final jclient.record.Quote indicative = new jclient.record.Quote();
    private boolean active = true;
    private boolean stale;
    private boolean suspended;
    private boolean indicativeQuote;
    private boolean tradable = true;
    private boolean delayed;

    public NumberFormatter() {
        this(null);
    }

    public NumberFormatter(MarketData data) {
        this.data = data;
    }

    /** The indicative value of a combo. */
    public jclient.record.Quote getIndicative() {
        return indicative;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /** True when there is no record or it has no last price yet. */
    public static boolean isEmpty(jclient.NumberFormatter record) {
        // Tests only the last price, unlike the instance isEmpty, which also accepts bid and ask.
        // A NumberFormatter argument selects this overload over OptionOrderEntry's.
        return record == null || record.lastPrice == Double.MAX_VALUE;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    @Override
    public feature.market.PriceQuote price(Object view) {
        // Reads LAST_PRICE from the market data, not the lastPrice field.
        return data == null ? null : data.getQuote(MarketDataUnit.LAST_PRICE);
    }

    /** A value of the record; Double.MAX_VALUE while it has none. */
    @Override
    public double get(MarketDataUnit unit) {
        return data == null ? Double.MAX_VALUE : data.get(unit);
    }

    /** Sets the state of the quote as the market data server reports it. */
    public void setState(boolean active, boolean stale, boolean suspended, boolean indicative, boolean tradable,
            boolean delayed) {
        this.active = active;
        this.stale = stale;
        this.suspended = suspended;
        this.indicativeQuote = indicative;
        this.tradable = tradable;
        this.delayed = delayed;
    }

    /** RV (reference value) quotes are not served, so no record shows RV. */
    public boolean showsRv() {
        return false;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isStale() {
        return stale;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isIndicative() {
        return indicativeQuote;
    }

    public boolean isTradable() {
        return tradable;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public boolean isSuppressed() {
        // Suppressed is the inverse of active; there is no separate flag.
        return !active;
    }

    public static boolean isMissing(jclient.NumberFormatter record) {
        return record == null;
    }

    public static boolean isNull(jclient.NumberFormatter record) {
        return record == null;
    }

    public static boolean isUnset(jclient.NumberFormatter record) {
        return isEmpty(record);
    }

    /** True for a real value: not the Double.MAX_VALUE marker and not NaN. */
    public static boolean isValid(double value) {
        // NaN fails too, so NaN values from the server count as missing.
        return value != Double.MAX_VALUE && !Double.isNaN(value);
    }

    public static boolean isValidPrice(double value) {
        return isValid(value);
    }

    /** True while the record has a last price or a bid or ask. */
    public boolean isValid() {
        return hasValue();
    }

    public boolean hasValue() {
        // A bid alone or an ask alone is not enough; both are needed unless there is a last price.
        return hasLast() || hasBidAsk();
    }

    /** HALTED while the instrument is halted, else NONE. */
    public TagState getTagState() {
        Instrument instrument = getInstrument();
        // No instrument means no tag.
        return instrument != null && instrument.isHalted() ? TagState.HALTED : TagState.NONE;
    }

    /** True while the record has no value at all. */
    public boolean isEmpty() {
        return !hasValue();
    }

    /** The exchange's description of the instrument's market. */
    public syvivio.ExchangeInfo getExchangeInfo() {
        return getInstrument() == null ? null : getInstrument().getExchangeInfo();
    }

    /** The record as seen from a view: the same for every view. */
    public NumberFormatter lookup(TopView view) {
        return this;
    }

    public jclient.Instrument getSymbol() {
        return getInstrument();
    }

    public jclient.Instrument getInstrument() {
        return data == null ? null : data.getInstrument();
    }

    public double getAsk() {
        return get(MarketDataUnit.ASK_PRICE);
    }

    public boolean hasAsk() {
        return isValid(getAsk());
    }

    public double getBid() {
        return get(MarketDataUnit.BID_PRICE);
    }

    public boolean hasBid() {
        return isValid(getBid());
    }

    public boolean hasLast() {
        // Checks the field set by setLastPrice, not the LAST_PRICE unit.
        return isValid(lastPrice);
    }

    public boolean hasBidAsk() {
        return hasBid() && hasAsk();
    }

    /** The record seen from a view; one record serves every view. */
    public jclient.record.QuoteRecord resolve(Object view) {
        // A new view object on every call; results cannot be compared by identity.
        return new jclient.record.RecordView(this);
    }

    public jclient.record.MarketDataRecord getMarketData(jclient.TopView view) {
        return new jclient.record.MarketDataRecord(this);
    }

    /** True for the record of an instrument quoted in yield (a bond). */
    public boolean isYield() {
        return getInstrument() != null && getInstrument().getItemType().isYieldQuoted();
    }

    public boolean hasYieldIcon() {
        return isYield();
    }

    /** The number of decimals prices are shown with. */
    public int getPrecision() {
        // Fixed for every instrument, matching the two decimals of formatPrice.
        return 2;
    }

    public int getOpenInterest() {
        double value = get(MarketDataUnit.OPEN_INTEREST);
        // The cast drops the fraction (1234.9 gives 1234); Integer.MAX_VALUE marks a missing
        // value.
        return isValid(value) ? (int) value : Integer.MAX_VALUE;
    }

    public double getVwapValue() {
        return get(MarketDataUnit.VWAP);
    }

    public double getAskYield() {
        return get(MarketDataUnit.ASK_YIELD);
    }

    public String getAskYieldText() {
        double value = getAskYield();
        // The unit is taken as already in percent: 4.1234 gives "4.123%". The decimal separator
        // follows the default locale.
        return isValid(value) ? String.format("%.3f%%", value) : null;
    }

    /** The mark price as a quote. */
    public jclient.record.Quote getMark() {
        jclient.record.Quote mark = new jclient.record.Quote();
        mark.setPrice(get(MarketDataUnit.MARKET_PRICE));
        return mark;
    }

    public String getMarkDetails() {
        return formatPrice(get(MarketDataUnit.MARKET_PRICE));
    }

    /** The price with two decimals; empty for a missing value. */
    public static String formatPrice(double price) {
        // Uses the default locale, so the decimal separator may be a comma; formattedVolatility
        // pins Locale.US.
        return isValid(price) ? String.format("%.2f", price) : "";
    }

    public String format(double value) {
        return formatPrice(value);
    }


    /** How the instrument's prices are written; null for a record of no instrument. */
    public PriceFormat getFormat() {
        return getInstrument() == null ? null : getInstrument().getFormat();
    }


    /** When the record was last updated; null before its first value. */
    public jutils.DateTime getTimestamp() {
        // A last update of 0 means none has arrived yet.
        if (data == null || data.getLastUpdate() == 0) {
            return null;
        }
        // Epoch milliseconds, shown in the system time zone.
        return new jutils.DateTime(java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(data.getLastUpdate()),
                java.time.ZoneId.systemDefault()), false);
    }

    /** The quote a table row's opening price column reads: the day's opening price. */
    public jclient.record.Quote getQuote(jclient.TableView view) {
        jclient.record.Quote open = new jclient.record.Quote();
        open.setPrice(get(MarketDataUnit.OPEN_PRICE));
        return open;
    }

    /** The bid, ask and last of the record. */
    public jclient.record.Quote getQuote(jclient.TopView view) {
        // Last comes from the lastPrice field; bid and ask come from the market data.
        return jclient.record.Quote.ofPrices(getBid(), getAsk(), getLastPrice());
    }

    /** The option model's mark price as text; null while there is none. */
    public String getModelMarkText() {
        double value = get(MarketDataUnit.OPTION_MODEL_PRICE);
        // A missing value gives null here, where formatPrice alone would give empty text.
        return isValid(value) ? formatPrice(value) : null;
    }

    public String formatVolume(VolumeFormatType type, double volume) {
        return type.format(volume);
    }

    public double getBidPrice() {
        return get(MarketDataUnit.BID_PRICE);
    }

    public double getBidSize() {
        return get(MarketDataUnit.BID_SIZE);
    }

    public double getAskPrice() {
        return get(MarketDataUnit.ASK_PRICE);
    }

    /** The ask size; Integer.MAX_VALUE while there is none. */
    public int getAskSize() {
        double size = get(MarketDataUnit.ASK_SIZE);
        // Only Double.MAX_VALUE maps to Integer.MAX_VALUE; a NaN size casts to 0 and fractions are
        // dropped.
        return size == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
    }

    public double getPrevClose() {
        return get(MarketDataUnit.CLOSE_PRICE);
    }

    /** The quote is flagged (its tag says so) while it is delayed. */
    public boolean isFlagged() {
        return isDelayed();
    }

    /** A stale quote is shown highlighted. */
    public boolean needsHighlight() {
        return isStale();
    }

    public boolean isCombo() {
        // No instrument means not a combo.
        return getInstrument() != null && getInstrument().getItemType() == jfix.ItemType.COMBO;
    }

    /** The quote of a combo: the combo's own record. */
    public NumberFormatter getComboQuote() {
        // Returns this record itself, whether or not it is a combo.
        return this;
    }

    public String getBidDisplay() {
        return display(getBidPrice());
    }

    public String getAskDisplay() {
        return display(getAskPrice());
    }

    public String getLastDisplay() {
        return display(lastPrice);
    }

    private String display(double price) {
        return isValid(price) ? formatPrice(price) : "";
    }
}
