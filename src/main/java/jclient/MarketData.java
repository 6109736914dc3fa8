package jclient;

import feature.market.SizeRules;

import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

/**
 * An instrument's market data and the size rules that come with it.
 */
public class MarketData {

    private final Instrument instrument;
    private SizeRules sizeRules = new SizeRules(1);

    public MarketData(Instrument instrument) {
        this.instrument = instrument;
    }

    /**
     * One record serves every view and preference, and every accessor below returns it.
     */
    private final NumberFormatter record = new NumberFormatter(this);

    /** The market data record; the preference says whether the subscription stays as it is. */
    public NumberFormatter get(KeepAlivePreference preference) {
        // The preference is not read.
        return record;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /**
     * The size rules; the preference says whether the subscription stays as it is.
     */
    public SizeRules getSizeRules(KeepAlivePreference preference) {
        return sizeRules;
    }

    public void setSizeRules(SizeRules sizeRules) {
        this.sizeRules = sizeRules;
    }

    /**
     * All three maps are guarded by this object's lock, because an EnumMap is not thread-safe.
     */
    private final java.util.Map<MarketDataUnit, Double> values = new java.util.EnumMap<>(MarketDataUnit.class);
    private final java.util.Map<MarketDataUnit, Double> previous = new java.util.EnumMap<>(MarketDataUnit.class);
    private final java.util.Map<MarketDataUnit, Double> first = new java.util.EnumMap<>(MarketDataUnit.class);
    /**
     * Copy-on-write, so listeners run outside the lock and may register or remove listeners while
     * being notified.
     */
    private final java.util.List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A value of the market data; Double.MAX_VALUE while there is none. */
    public synchronized double get(MarketDataUnit unit) {
        // Double.MAX_VALUE marks a missing value; callers compare against it, as getTableData
        // does.
        Double value = values.get(unit);
        return value == null ? Double.MAX_VALUE : value;
    }

    /** The value before the last change; Double.MAX_VALUE when there was none. */
    public synchronized double getPrevious(MarketDataUnit unit) {
        Double value = previous.get(unit);
        return value == null ? Double.MAX_VALUE : value;
    }

    /** The value of the first update; Double.MAX_VALUE while there was none. */
    public synchronized double getFirst(MarketDataUnit unit) {
        Double value = first.get(unit);
        return value == null ? Double.MAX_VALUE : value;
    }

    /** Takes a value from the market data server and tells the listeners. */
    public void update(MarketDataUnit unit, double value) {
        // Only the maps change under the lock; the listeners run after it is released, so they
        // never hold it while they work.
        synchronized (this) {
            Double old = values.put(unit, value);
            // The first value of each unit is kept; later updates never replace it.
            first.putIfAbsent(unit, value);
            // The old value is unboxed and compared by value, so an equal repeat leaves previous
            // alone. Updates 10, 10, 11 make previous 10, set only on the 11.
            if (old != null && old != value) {
                previous.put(unit, old);
            }
        }
        lastUpdate = System.currentTimeMillis();
        // The first update's time is kept, and getElapsedSeconds counts from it.
        if (firstUpdate == 0) {
            firstUpdate = lastUpdate;
        }
        // Only the last price reaches the record.
        if (unit == MarketDataUnit.LAST_PRICE) {
            record.setLastPrice(value);
        }
        // Every listener runs on the caller's thread, once per update, whatever the unit.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Called on every value the market data server sends. */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** The last price as a quote that knows its previous value. */
    public feature.market.PriceQuote getQuote(jclient.TopView view, KeepAlivePreference preference) {
        // A new quote object on each call; the view and preference are not read.
        return new feature.market.PriceQuote(this, MarketDataUnit.LAST_PRICE);
    }

    /** The quote of one value. */
    public feature.market.PriceQuote getQuote(MarketDataUnit unit) {
        return new feature.market.PriceQuote(this, unit);
    }

    public NumberFormatter formatterForRecord(jclient.record.RecordData recordData) {
        return record;
    }

    public NumberFormatter formatterForPreference(KeepAlivePreference preference) {
        return record;
    }

    public NumberFormatter getFormatter(KeepAlivePreference preference) {
        return record;
    }

    public NumberFormatter forPreference(KeepAlivePreference preference) {
        return record;
    }

    public double getAsk() {
        return get(MarketDataUnit.ASK_PRICE);
    }

    public double getBid() {
        return get(MarketDataUnit.BID_PRICE);
    }

    /** The last traded price as the market data server sends it. */
    public double getLast() {
        return get(MarketDataUnit.LAST_PRICE);
    }

    /** The last price; Double.MAX_VALUE when there is none. Quotes come from the stand-in server. */
    public double getLastPrice() {
        // Not the streamed value: the account server is asked, so this can differ from getLast.
        return standin.AccountServer.getInstance().getPrice(instrument.getConid());
    }

    /** The snapshot of the current quote. */
    public MarketData getSnapshot() {
        return this;
    }

    public double getPrice() {
        return getLastPrice();
    }

    /** Looks the price up and hands it to the callback on the event thread. */
    public void requestPrice(PriceType type, int timeoutMillis, ia.PriceCallback callback) {
        // The price is read now on the calling thread, and only the callback moves to the event
        // thread; type and timeoutMillis are not read.
        double price = getLastPrice();
        javax.swing.SwingUtilities.invokeLater(() -> callback.onPrice(price));
    }

    /** A currency conversion: the rate to the base currency. */
    public static class Conversion {
        private final double rate;

        public Conversion(double rate) {
            this.rate = rate;
        }

        public double getRate() {
            return rate;
        }
    }

    /** Conversion of the instrument's currency to the base currency. */
    public Conversion getConversion() {
        // The rate is looked up on every call, not kept.
        return new Conversion(ClientContext.getInstance().getAccountContext().getExchangeRate(instrument.getCurrency()));
    }


    /** The market's view of the last price. */
    public feature.market.MarketInfo getInfo(TopView view, KeepAlivePreference preference) {
        return new feature.market.MarketInfo(getLast());
    }



    /** The option data of the row: the option row itself reads its model values. */
    public OptionEntry getOptionData(OptionEntry entry) {
        return entry;
    }

    /** The quotes of the instrument: this market data, which gives them as texts too. */
    public MarketData getQuotes() {
        return this;
    }

    /** The value of the unit as text; empty while there is none. */
    public String getText(MarketDataUnit unit, KeepAlivePreference preference) {
        return NumberFormatter.formatPrice(get(unit));
    }

    /**
     * The cells of a tooltip table of the unit, row by row: a header (blank, bid, ask, last), the
     * prices, the part of each price the unit does not account for, and the unit's value; null
     * while there is no value.
     */
    public Object getTableData(MarketDataUnit unit, KeepAlivePreference preference) {
        double value = get(unit);
        if (value == Double.MAX_VALUE) {
            return null;
        }
        double[] prices = {getBid(), getAsk(), getLast()};
        // Four rows of four cells, row r and column c at index 4*r+c. Column 0 holds the row
        // labels, and columns 1 to 3 hold bid, ask and last.
        Object[] cells = new Object[16];
        cells[0] = "";
        cells[1] = "Bid";
        cells[2] = "Ask";
        cells[3] = "Last";
        cells[4] = "Price";
        cells[8] = "Rest";
        cells[12] = unit.name();
        for (int i = 0; i < 3; i++) {
            cells[5 + i] = NumberFormatter.formatPrice(prices[i]);
            // Rest is price minus value: bid 100.5 with value 100 gives 0.5. A missing price
            // leaves the cell blank.
            cells[9 + i] = prices[i] == Double.MAX_VALUE ? "" : NumberFormatter.formatPrice(prices[i] - value);
            cells[13 + i] = NumberFormatter.formatPrice(value);
        }
        return cells;
    }

    private volatile long lastUpdate;
    private volatile long firstUpdate;

    /** The seconds since the market data server sent the first value; 0 before it. */
    public double getElapsedSeconds() {
        // Milliseconds become seconds: 2500 ms since the first update gives 2.5.
        return firstUpdate == 0 ? 0 : (System.currentTimeMillis() - firstUpdate) / 1000.0;
    }

    /** When the market data server last sent a value; 0 before the first. */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /** Where the quotes come from: the market data server of the session; null before its first value. */
    public jmdclient.IMktDataRecipient.DataSource getSource() {
        // Null until the first update sets lastUpdate.
        return lastUpdate == 0 ? null : jmdclient.IMktDataRecipient.DataSource.IB;
    }

    /** The record of a view and preference; one record serves every view. */
    public NumberFormatter get(TopView view, KeepAlivePreference preference) {
        return record;
    }

    public NumberFormatter lookup(TopView view) {
        return record;
    }

    /** Paints the tick dot of the last price move on the cell. */
    public feature.market.PriceQuote getPainter(KeepAlivePreference preference) {
        // A new quote on the last price on each call; the preference is not read.
        return getQuote(MarketDataUnit.LAST_PRICE);
    }

    public feature.market.PriceQuote getHighlighter(KeepAlivePreference preference) {
        return getQuote(MarketDataUnit.LAST_PRICE);
    }
}
