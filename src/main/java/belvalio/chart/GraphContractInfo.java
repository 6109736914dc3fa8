package belvalio.chart;

import java.util.Arrays;
import java.util.List;

import jfix.ItemType;

import solleza.settings.PriceSource;
import solleza.settings.PriceSources;

/** What history a graph's instrument offers: quotes for currencies, trades, quotes and midpoints otherwise. */
public class GraphContractInfo {

    private final ItemType type;

    public GraphContractInfo(ItemType type) {
        this.type = type;
    }

    public List<PriceSource> getPriceSources() {
        // For CASH the LAST source is left out; any other type, null included, offers all three.
        if (type == ItemType.CASH) {
            return Arrays.asList(PriceSources.BID_ASK, PriceSources.MIDPOINT);
        }
        return Arrays.asList(PriceSources.LAST, PriceSources.BID_ASK, PriceSources.MIDPOINT);
    }
}
