package jmarketrules;

public class MarketRules {
    /** The rules of a market with a fixed increment of one cent. */
    public static final MarketRules DEFAULT = new MarketRules(new IncrementRuleSet(new IncrementRule(0, 0.01)));

    private final IncrementRuleSet incrementRules;

    public MarketRules(IncrementRuleSet incrementRules) {
        this.incrementRules = incrementRules;
    }

    /** The price increment ladder. */
    public IncrementRuleSet getIncrementRules() {
        return incrementRules;
    }

    /** The smallest increment of the ladder. */
    public double getMinTick() {
        // An empty ladder gives Double.MAX_VALUE.
        double tick = Double.MAX_VALUE;
        for (IncrementRule rule : incrementRules.getRules()) {
            tick = Math.min(tick, rule.getIncrement().getValue());
        }
        return tick;
    }

    /** Rounds a price to eight decimals, dropping the noise of binary arithmetic. */
    public double round(double price) {
        // 0.1 + 0.2 is 0.30000000000000004 and comes back as 0.3; halves round up.
        return Math.round(price * 1e8) / 1e8;
    }

    /** Formats an order size as a whole number. */
    public static String formatSize(int size, jclient.Instrument contract) {
        return String.valueOf(size);
    }

    /** A rule of the market rules: the price an order starts from. */
    public static class Rule {
        private final double price;

        public Rule(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }
    }

    /** The rule an order without a price starts from: price zero. */
    public Rule getDefaultRule() {
        // A new object on every call.
        return new Rule(0);
    }

    /** The filter keeping the rules of one rule key (an exchange). */
    public static String ruleFilter(String key) {
        return key;
    }

    /** The rules that apply under the filter; these rules hold for every exchange. */
    public MarketRules withFilter(String filter) {
        return this;
    }

    /**
     * Formats a price in the cell's format; a fraction display is not used by these rules and a
     * regulation exclusion does not change the text.
     */
    public String formatPrice(double price, java.text.NumberFormat format, jclient.PriceDisplay display,
            boolean excludeRegulations) {
        return format.format(price);
    }

    /** The rules of the price ticks: these rules, which give the minimum tick. */
    public MarketRules getTickRule() {
        return this;
    }

    public String format(double price, jclient.Instrument contract) {
        return formatPrice(price, contract);
    }

    /** Formats a price with at least two and up to eight decimals (exactly the decimals set by withDecimals). */
    public String formatPrice(double price, jclient.Instrument contract) {
        // 0 decimals give the pattern "#0" and 3 give "#0.000"; the default -1 falls through to
        // two to eight decimals, 1.5 giving "1.50".
        if (decimals >= 0) {
            return new java.text.DecimalFormat(decimals == 0 ? "#0" : "#0." + "0".repeat(decimals)).format(price);
        }
        // DecimalFormat rounds half-even past the eighth decimal and uses the default locale's
        // symbols.
        return new java.text.DecimalFormat("#0.00######").format(price);
    }

    /**
     * Set only by withDecimals on a fresh copy, so DEFAULT always formats with two to eight
     * decimals.
     */
    private int decimals = -1;

    /** These rules, formatting prices with exactly the decimals. */
    public MarketRules withDecimals(int decimals) {
        // Shares this object's ladder; this object's own decimals stay unchanged.
        MarketRules rules = new MarketRules(incrementRules);
        rules.decimals = decimals;
        return rules;
    }

    /** The price a formatted price stands for. */
    public double parse(String text) {
        try {
            // Parses in the default locale and stops at the first character it cannot read, so
            // "1.5x" gives 1.5.
            return java.text.NumberFormat.getInstance().parse(text).doubleValue();
        } catch (java.text.ParseException e) {
            // Text that does not start with a number gives Double.MAX_VALUE.
            return Double.MAX_VALUE;
        }
    }

    /** True when the value is shown in its special (percentage) form; the default rules have none. */
    public boolean hasSpecialFormat(double value) {
        return false;
    }

    public String formatSpecial(double value) {
        // 0.1234 gives "12.34%", 0.5 gives "50.00%".
        return new java.text.DecimalFormat("#0.00##").format(value * 100) + "%";
    }

    public String formatSpecialForOrder(double value, jclient.Order order) {
        return formatSpecial(value);
    }

    /** The multiplier applied to values for display; 0 shows them as they are. */
    public int getDisplayMultiplier() {
        return 0;
    }

    /** The price choices around the order's price: five ticks above it down to five below. */
    public jutils.ArString getLabels(double price, jclient.Order order, Object settings, boolean forInput) {
        return getLabels(price, order == null ? null : order.getInstrument(), settings, forInput);
    }

    /** The price choices around the price: five ticks above it down to five below, rounded to the tick. */
    public jutils.ArString getLabels(double price, jclient.Instrument instrument, Object settings, boolean forInput) {
        jutils.ArString labels = new jutils.ArString();
        double tick = getMinTick();
        // Eleven labels from highest to lowest: price 10 with tick 0.01 gives 10.05 down to 9.95.
        for (int i = 5; i >= -5; i--) {
            labels.add(formatPrice(round(price + i * tick), instrument));
        }
        return labels;
    }
}
