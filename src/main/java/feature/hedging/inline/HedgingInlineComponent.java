package feature.hedging.inline;

import feature.inline.DefaultInlineItemList;
import feature.inline.InlineActions;
import feature.inline.InlineComponent;
import feature.inline.InlineItemList;
import feature.inline.InlineModel;

import jclient.OrderEntry;

/**
 * The inline view of an order with a hedge attached.
 */
public class HedgingInlineComponent extends InlineComponent {

    @Override
    protected InlineItemList createList() {
        return new DefaultInlineItemList();
    }

    @Override
    protected InlineModel createModel() {
        return new HedgingInlineModel();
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
        return false;
    }

    @Override
    public boolean isHedging() {
        return true;
    }

    public static boolean isApplicable(OrderEntry row) {
        return row.getOrder() != null && row.getOrder().getHedgeType() != null;
    }
}
