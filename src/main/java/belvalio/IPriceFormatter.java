package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.NumberFormatter;

/**
 * Writes prices as the tables show them, and offers the prices around one to choose from.
 */
public enum IPriceFormatter {
    DEFAULT;

    /** Prices are written upright. */
    public boolean isItalic() {
        return false;
    }

    /** A number with two decimals; null for anything that is not a valid number. */
    public String format(Object value) {
        // Null, non-numbers and numbers NumberFormatter rejects all give null.
        if (!(value instanceof Number) || !NumberFormatter.isValid(((Number) value).doubleValue())) {
            return null;
        }
        return NumberFormatter.formatPrice(((Number) value).doubleValue());
    }

    public String format(double value, jclient.Instrument instrument, boolean forInput) {
        // The instrument and forInput are ignored, so the result equals format(Object), including
        // null for invalid values.
        return format(value);
    }

    /** The price and five ticks of the instrument's rules below and above it, lowest first. */
    public List<String> getPriceChoices(double price, jclient.Instrument instrument, Object rules, boolean forInput) {
        // Without an instrument or market rules the tick is 0.01: price 10 gives eleven choices
        // from 9.95 to 10.05. A zero tick gives eleven equal entries; rules and forInput are
        // ignored.
        double tick = instrument == null || instrument.getMarketRules() == null ? 0.01 : instrument.getMarketRules().getMinTick();
        List<String> choices = new ArrayList<>();
        for (int i = -5; i <= 5; i++) {
            choices.add(NumberFormatter.formatPrice(price + i * tick));
        }
        return choices;
    }
}
