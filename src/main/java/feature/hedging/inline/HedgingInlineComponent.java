/*
 * Builds the inline view for hedged orders on the pegged-algo base, with its own model, and
 * decides which table rows get it.
 */
package feature.hedging.inline;

import feature.inline.InlineModel;
import feature.inline.PeggedAlgoInlineComponent;

import jclient.OrderEntry;

/**
 * The inline view of an order with a hedge attached.
 */
public class HedgingInlineComponent extends PeggedAlgoInlineComponent {

    public HedgingInlineComponent() {
        // The flags are xmlAlgo, pegToBench and hedging, in that order; only hedging is set.
        super(false, false, true);
    }

    @Override
    protected InlineModel createModel() {
        return new HedgingInlineModel();
    }

    /**
     * Any non-null hedge type qualifies; a row without an order never does.
     */
    public static boolean isApplicable(OrderEntry row) {
        return row.getOrder() != null && row.getOrder().getHedgeType() != null;
    }
}
