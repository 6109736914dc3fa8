package feature.pegtobench.inline;

import feature.inline.DefaultInlineItemList;
import feature.inline.InlineActions;
import feature.inline.InlineComponent;
import feature.inline.InlineItemList;
import feature.inline.InlineModel;

import jclient.OrderEntry;

/**
 * The inline view of an order pegged to a benchmark.
 */
public class PegToBenchInlineComponent extends InlineComponent {

    @Override
    protected InlineItemList createList() {
        return new DefaultInlineItemList();
    }

    @Override
    protected InlineModel createModel() {
        return new PegToBenchInlineModel();
    }

    @Override
    protected InlineActions createRenderer() {
        return new InlineActions(getModel());
    }

    @Override
    public boolean isXmlAlgo() {
        return false;
    }

    @Override
    public boolean isPegToBench() {
        return true;
    }

    @Override
    public boolean isHedging() {
        return false;
    }

    public static boolean isApplicable(OrderEntry row) {
        return row.getOrder() != null && row.getOrder().getBenchmark() != null;
    }
}
