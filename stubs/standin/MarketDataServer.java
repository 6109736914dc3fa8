// Stands in for the maker's market data server: it serves quotes (bid, ask, sizes, last, open,
// high, low, close, volume, VWAP, the previous day's values, option and bond fields) for the
// instruments subscribed, from data/quotes.txt, and moves the prices a little each time it serves.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in market data server. A subscription names an instrument by symbol and the fields
 * (market data units) it wants; the server sends their values at once and again on every tick.
 */
public class MarketDataServer {

    /** Receives the values of a subscription's fields. */
    public interface QuoteListener {

        void onValue(String field, double value);

        /** The instrument's state: trading, or halted. */
        void onState(boolean halted);
    }

    /** A subscription; cancel it to stop the values. */
    public final class Subscription {
        private final Instrument instrument;
        private final Set<String> fields;
        private final QuoteListener listener;

        Subscription(Instrument instrument, Set<String> fields, QuoteListener listener) {
            this.instrument = instrument;
            this.fields = fields;
            this.listener = listener;
        }

        public void cancel() {
            subscriptions.remove(this);
        }
    }

    /**
     * An instrument's quote as the server keeps it. Its symbol's first word is the contract's symbol;
     * an option's symbol goes on with its expiry, right and strike (IBM 270115C170).
     */
    private static final class Instrument {
        final String symbol;
        final String code;
        final String type;
        String expiry;
        String right;
        double strike = Double.MAX_VALUE;
        final Map<String, Double> values = new LinkedHashMap<>();
        final boolean halted;
        final Random random;
        double turnover;

        Instrument(String symbol, String type, boolean halted) {
            this.symbol = symbol;
            this.code = symbol.split(" ")[0];
            this.type = type;
            this.halted = halted;
            this.random = new Random(symbol.hashCode());
            if ("OPT".equals(type)) {
                String contract = symbol.substring(code.length()).trim();
                expiry = "20" + contract.substring(0, 6);
                right = contract.substring(6, 7);
                strike = Double.parseDouble(contract.substring(7));
            }
        }

        /**
         * True for the contract: its own symbol (and type, when given), or its contract symbol and
         * type, and for an option the expiry (or its month), strike and right.
         */
        boolean is(String symbol, String type, String expiry, double strike, String right) {
            if (this.symbol.equals(symbol)) {
                return type == null || type.equals(this.type);
            }
            return code.equals(symbol) && this.type.equals(type) && (!"OPT".equals(type)
                    || expiry != null && this.expiry.startsWith(expiry) && this.strike == strike && this.right.equals(right));
        }

        double get(String field) {
            Double value = values.get(field);
            return value == null ? Double.MAX_VALUE : value;
        }
    }

    private static final String[] COLUMNS = {"CLOSE_PRICE", "OPEN_PRICE", "LAST_PRICE", "BID_PRICE", "ASK_PRICE",
        "BID_SIZE", "ASK_SIZE", "VOLUME", "PREVIOUS_HIGH", "PREVIOUS_LOW", "PREVIOUS_VOLUME", "HISTORICAL_VOLATILITY",
        "OPTION_IMPLIED_VOLATILITY", "OPEN_INTEREST", "OPTION_MODEL_PRICE", "COUPON"};

    private static final MarketDataServer INSTANCE = new MarketDataServer();

    private final Map<String, Instrument> instruments = new LinkedHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private Thread ticker;

    public static MarketDataServer getInstance() {
        return INSTANCE;
    }

    MarketDataServer() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData("quotes.txt"),
                StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    read(line.split("\\|", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in quotes not readable", e);
        }
    }

    private void read(String[] fields) {
        Instrument instrument = new Instrument(fields[0].trim(), fields[1].trim(),
                fields.length > 18 && "halted".equals(fields[18].trim()));
        for (int i = 0; i < COLUMNS.length && i + 2 < fields.length; i++) {
            String text = fields[i + 2].trim();
            if (!text.isEmpty()) {
                instrument.values.put(COLUMNS[i], Double.parseDouble(text));
            }
        }
        double last = instrument.get("LAST_PRICE");
        double open = instrument.get("OPEN_PRICE");
        instrument.values.put("HIGH_PRICE", Math.max(last, open));
        instrument.values.put("LOW_PRICE", Math.min(last, open));
        if (instrument.values.containsKey("VOLUME")) {
            instrument.turnover = instrument.get("VOLUME") * (last + open) / 2;
        }
        derive(instrument);
        instruments.put(instrument.symbol, instrument);
    }

    /** True when the server has quotes of the symbol. */
    public synchronized boolean hasQuotes(String symbol) {
        return instruments.containsKey(symbol);
    }

    /**
     * Subscribes to the fields of the contract's quotes (symbol, type code, and for an option its
     * expiry, strike and right): the values the server has are sent at once and on every tick. Null
     * for a contract the server has no quotes of.
     */
    public Subscription subscribe(String symbol, String type, String expiry, double strike, String right,
            Collection<String> fields, QuoteListener listener) {
        Subscription subscription;
        synchronized (this) {
            Instrument instrument = null;
            for (Instrument i : instruments.values()) {
                if (instrument == null && i.is(symbol, type, expiry, strike, right)) {
                    instrument = i;
                }
            }
            if (instrument == null) {
                return null;
            }
            subscription = new Subscription(instrument, new LinkedHashSet<>(fields), listener);
            subscriptions.add(subscription);
        }
        send(subscription);
        return subscription;
    }

    /** The current value of a field of the symbol; Double.MAX_VALUE for none. */
    public synchronized double getValue(String symbol, String field) {
        Instrument instrument = instruments.get(symbol);
        return instrument == null ? Double.MAX_VALUE : instrument.get(field);
    }

    /** Starts serving: a tick every interval on a daemon thread, until the program ends. */
    public synchronized void start(long intervalMillis) {
        if (ticker != null) {
            return;
        }
        ticker = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(intervalMillis);
                } catch (InterruptedException e) {
                    return;
                }
                tick();
            }
        }, "stand-in market data");
        ticker.setDaemon(true);
        ticker.start();
    }

    /**
     * Moves each subscribed instrument's last price by a small step (at most 0.1%), trades at it
     * and sends the subscriptions their fields.
     */
    public void tick() {
        Set<Instrument> moved = new LinkedHashSet<>();
        synchronized (this) {
            for (Subscription subscription : subscriptions) {
                Instrument instrument = subscription.instrument;
                if (!instrument.halted && moved.add(instrument)) {
                    move(instrument);
                }
            }
        }
        for (Subscription subscription : new ArrayList<>(subscriptions)) {
            send(subscription);
        }
    }

    private void move(Instrument instrument) {
        double last = instrument.get("LAST_PRICE");
        double spread = instrument.get("ASK_PRICE") - instrument.get("BID_PRICE");
        double step = Math.round(last * 0.001 * (instrument.random.nextDouble() * 2 - 1) * 100) / 100.0;
        double price = Math.max(0.01, Math.round((last + step) * 100) / 100.0);
        int size = 100 * (1 + instrument.random.nextInt(10));
        instrument.values.put("LAST_PRICE", price);
        instrument.values.put("LAST_SIZE", (double) size);
        instrument.values.put("BID_PRICE", Math.round((price - spread / 2) * 100) / 100.0);
        instrument.values.put("ASK_PRICE", Math.round((price + spread / 2) * 100) / 100.0);
        instrument.values.put("ASK_SIZE", (double) (100 * (1 + instrument.random.nextInt(20))));
        instrument.values.put("BID_SIZE", (double) (100 * (1 + instrument.random.nextInt(20))));
        instrument.values.put("HIGH_PRICE", Math.max(instrument.get("HIGH_PRICE"), price));
        instrument.values.put("LOW_PRICE", Math.min(instrument.get("LOW_PRICE"), price));
        double volume = instrument.values.getOrDefault("VOLUME", 0.0) + size;
        instrument.values.put("VOLUME", volume);
        instrument.turnover += size * price;
        instrument.values.merge("TRADE_COUNT", 1.0, Double::sum);
        derive(instrument);
    }

    /** The values computed from the quote: changes, mark, VWAP, yields and an option's values. */
    private void derive(Instrument instrument) {
        Map<String, Double> v = instrument.values;
        double last = instrument.get("LAST_PRICE");
        double close = instrument.get("CLOSE_PRICE");
        double open = instrument.get("OPEN_PRICE");
        double bid = instrument.get("BID_PRICE");
        double ask = instrument.get("ASK_PRICE");
        if (close != Double.MAX_VALUE && close != 0) {
            v.put("CHANGE", last - close);
            v.put("CHANGE_PCT", (last - close) / close * 100);
            v.put("PREVIOUS_CLOSE", close);
        }
        if (open != Double.MAX_VALUE && open != 0) {
            v.put("CHANGE_SINCE_OPEN", last - open);
            v.put("CHANGE_SINCE_OPEN_PCT", (last - open) / open * 100);
        }
        if (bid != Double.MAX_VALUE && ask != Double.MAX_VALUE) {
            v.put("MARKET_PRICE", (bid + ask) / 2);
            v.put("MONETARY_MARKET_PRICE", (bid + ask) / 2);
        }
        v.put("TODAYS_PRICE", last);
        double volume = instrument.get("VOLUME");
        if (volume != Double.MAX_VALUE && volume > 0) {
            v.put("VWAP", Math.round(instrument.turnover / volume * 100) / 100.0);
        }
        double coupon = instrument.get("COUPON");
        if (coupon != Double.MAX_VALUE) {
            v.put("ASK_CURRENT_YIELD", coupon / ask * 100);
            v.put("BID_CURRENT_YIELD", coupon / bid * 100);
            v.put("ASK_YIELD", coupon / ask * 100);
            v.put("BID_YIELD", coupon / bid * 100);
        }
        double implied = instrument.get("OPTION_IMPLIED_VOLATILITY");
        if ("OPT".equals(instrument.type) && implied != Double.MAX_VALUE) {
            v.put("IMPLIED_ASK_VOLATILITY", implied * 1.02);
            v.put("IMPLIED_BID_VOLATILITY", implied * 0.98);
            v.put("MODEL_IMPLIED_VOLATILITY", implied);
            Instrument underlying = instruments.get(instrument.code);
            if (underlying != null) {
                double price = underlying.get("LAST_PRICE");
                double intrinsic = Math.max(0, "C".equals(instrument.right) ? price - instrument.strike : instrument.strike - price);
                v.put("TIME_VALUE", last - intrinsic);
            }
        }
    }

    private void send(Subscription subscription) {
        Map<String, Double> values = new LinkedHashMap<>();
        synchronized (this) {
            for (String field : subscription.fields) {
                double value = subscription.instrument.get(field);
                if (value != Double.MAX_VALUE) {
                    values.put(field, value);
                }
            }
        }
        subscription.listener.onState(subscription.instrument.halted);
        for (Map.Entry<String, Double> value : values.entrySet()) {
            subscription.listener.onValue(value.getKey(), value.getValue());
        }
    }
}
