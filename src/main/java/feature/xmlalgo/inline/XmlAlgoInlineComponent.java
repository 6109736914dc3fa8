/*
 * An inline component built on the pegged-algo base with fixed constructor flags and an
 * XmlAlgoInlineModel; isApplicable accepts a row whose order exists and carries an algo strategy.
 */
package feature.xmlalgo.inline;

import feature.inline.InlineModel;
import feature.inline.PeggedAlgoInlineComponent;

import jclient.OrderEntry;

/**
 * The inline view of an algorithmic order.
 */
public class XmlAlgoInlineComponent extends PeggedAlgoInlineComponent {

    public XmlAlgoInlineComponent() {
        super(true, false, false);
    }

    @Override
    protected InlineModel createModel() {
        return new XmlAlgoInlineModel();
    }

    public static boolean isApplicable(OrderEntry row) {
        return row.getOrder() != null && row.getOrder().getAlgoStrategy() != null;
    }
}
