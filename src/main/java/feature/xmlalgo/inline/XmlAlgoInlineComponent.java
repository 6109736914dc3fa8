package feature.xmlalgo.inline;

import feature.inline.DefaultInlineItemList;
import feature.inline.InlineActions;
import feature.inline.InlineComponent;
import feature.inline.InlineItemList;
import feature.inline.InlineModel;

import jclient.OrderEntry;

/**
 * The inline view of an algorithmic order.
 */
public class XmlAlgoInlineComponent extends InlineComponent {

    @Override
    protected InlineItemList createList() {
        return new DefaultInlineItemList();
    }

    @Override
    protected InlineModel createModel() {
        return new XmlAlgoInlineModel();
    }

    @Override
    protected InlineActions createRenderer() {
        return new InlineActions(getModel());
    }

    @Override
    public boolean isXmlAlgo() {
        return true;
    }

    @Override
    public boolean isPegToBench() {
        return false;
    }

    @Override
    public boolean isHedging() {
        return false;
    }

    public static boolean isApplicable(OrderEntry row) {
        return row.getOrder() != null && row.getOrder().getAlgoStrategy() != null;
    }
}
