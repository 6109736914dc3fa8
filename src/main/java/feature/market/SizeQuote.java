/*
 * Reads the ask size from market data and gives the direction of its last change and its text.
 */
package feature.market;

import jclient.MarketData;
import jclient.NumberFormatter;
import jclient.record.MarketDataUnit;

/**
 * The ask size of an instrument and the direction of its last change.
 */
public class SizeQuote {

    private final MarketData data;

    public SizeQuote(MarketData data) {
        this.data = data;
    }

    public ISizeDisplay.UpdateType getAskUpdateType() {
        double size = data.get(MarketDataUnit.ASK_SIZE);
        double previous = data.getPrevious(MarketDataUnit.ASK_SIZE);
        // A missing current or previous size (Double.MAX_VALUE) or an unchanged one gives NONE.
        // For example, 300 after 200 gives UP_TICK, and 100 after 200 gives DOWN_TICK.
        if (size == Double.MAX_VALUE || previous == Double.MAX_VALUE || size == previous) {
            return ISizeDisplay.UpdateType.NONE;
        }
        return size > previous ? ISizeDisplay.UpdateType.UP_TICK : ISizeDisplay.UpdateType.DOWN_TICK;
    }

    public String getAskSizeText() {
        double size = data.get(MarketDataUnit.ASK_SIZE);
        // The size is truncated to a whole number, so 250.7 shows as "250"; an invalid size gives
        // null rather than empty text.
        return NumberFormatter.isValid(size) ? String.valueOf((long) size) : null;
    }
}
