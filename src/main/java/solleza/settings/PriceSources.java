/*
 * Names each price source the charts know, with its type and the value live bars are routed under.
 * ALL lists the chart-selectable sources and is what fromName searches. fromDataSource turns a
 * source into the feeds it needs, and forStepRange asks a range's contract which sources it
 * offers.
 */
package solleza.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The price sources known to the charts.
 */
public class PriceSources {

    /**
     * The three feeds use types 10 to 12 and values 1 to 3; they are not in ALL, so fromName never
     * returns them.
     */
    public static final PriceSource PRIMARY = new PriceSource("Primary", 10, 1, true, true);
    public static final PriceSource SECONDARY = new PriceSource("Secondary", 11, 2, false, true);
    public static final PriceSource COMBINED = new PriceSource("Combined", 12, 3, true, true);

    /**
     * Value 1 marks sources routed like trades (Last, Open, Close, TickCount, Special, Synthetic)
     * and value 2 those routed like quotes (Bid, Ask, MidPoint, BidAsk).
     */
    public static final PriceSource LAST = new PriceSource("Last", 0, 1, true, true);
    public static final PriceSource BID = new PriceSource("Bid", 1, 2, false, true);
    public static final PriceSource ASK = new PriceSource("Ask", 2, 2, false, true);
    public static final PriceSource MIDPOINT = new PriceSource("MidPoint", 3, 2, false, true);
    public static final PriceSource BID_ASK = new PriceSource("BidAsk", 4, 2, false, true);
    public static final PriceSource OPEN = new PriceSource("Open", 5, 1, false, false);
    public static final PriceSource CLOSE = new PriceSource("Close", 6, 1, false, false);
    public static final PriceSource TICK_COUNT = new PriceSource("TickCount", 7, 1, false, false);
    public static final PriceSource SPECIAL_BARS = new PriceSource("Special", 8, 1, false, false);
    public static final PriceSource SYNTHETIC_BARS = new PriceSource("Synthetic", 9, 1, false, false);

    public static final PriceSource DEFAULT = LAST;

    /**
     * A fixed-size list in selection order; no source in it has value 3.
     */
    public static final List<PriceSource> ALL = Arrays.asList(LAST, BID, ASK, MIDPOINT, BID_ASK, OPEN, CLOSE,
        TICK_COUNT, SPECIAL_BARS, SYNTHETIC_BARS);

    public static boolean isSpecial(int type) {
        // Types 8 and 9, the special and synthetic bars.
        return type == SPECIAL_BARS.getType() || type == SYNTHETIC_BARS.getType();
    }

    /** The source saved under this name, or null. */
    public static PriceSource fromName(String name) {
        for (PriceSource source : ALL) {
            if (source.getName().equals(name)) {
                return source;
            }
        }
        return null;
    }

    /** The sources the range's instrument offers; none for no range. */
    public static List<PriceSource> forStepRange(belvalio.chart.StepRange range) {
        // A missing range or contract gives a new empty list that the caller may change.
        if (range == null || range.getContract() == null) {
            return new ArrayList<PriceSource>();
        }
        // Copied into a new list so callers can change it without touching the contract info's
        // list.
        return new ArrayList<PriceSource>(new belvalio.chart.GraphContractInfo(range.getContract().getItemType())
            .getPriceSources());
    }

    /** The feeds a chart source draws on: trades from the primary feed, quotes from the secondary. */
    public static List<PriceSource> fromDataSource(PriceSource source) {
        List<PriceSource> feeds = new ArrayList<PriceSource>();
        if (source == null) {
            return feeds;
        }
        // The combined feed, or any source with its value 3, needs both feeds.
        if (source == COMBINED || source.getValue() == COMBINED.getValue()) {
            feeds.add(PRIMARY);
            feeds.add(SECONDARY);
        } else {
            // Value 1 maps to the primary feed and any other value to the secondary, e.g. Open (1)
            // gives PRIMARY and Bid (2) gives SECONDARY.
            feeds.add(source.getValue() == PRIMARY.getValue() ? PRIMARY : SECONDARY);
        }
        return feeds;
    }
}
