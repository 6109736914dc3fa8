/*
 * An inline component for benchmark-pegged orders that supplies its own inline model. isApplicable
 * picks rows whose order exists and carries a benchmark.
 */
package feature.pegtobench.inline;

import feature.inline.InlineModel;
import feature.inline.PeggedAlgoInlineComponent;

import jclient.OrderEntry;

/**
 * The inline view of an order pegged to a benchmark.
 */
public class PegToBenchInlineComponent extends PeggedAlgoInlineComponent {

    public PegToBenchInlineComponent() {
        super(false, true, false);
    }

    @Override
    protected InlineModel createModel() {
        return new PegToBenchInlineModel();
    }

    public static boolean isApplicable(OrderEntry row) {
        // The order null check comes first, so a row without an order gives false instead of
        // throwing.
        return row.getOrder() != null && row.getOrder().getBenchmark() != null;
    }
}
