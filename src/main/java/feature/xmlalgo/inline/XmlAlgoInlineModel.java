package feature.xmlalgo.inline;

import feature.details.common.RowContext;
import feature.inline.ShownInlineModel;

/**
 * The inline model of an algorithmic order's parameters: visible while the row context holds norrivio.algo.AlgoAttribute attribute.
 */
public class XmlAlgoInlineModel extends ShownInlineModel {

    @Override
    protected boolean isShownFor(RowContext rowContext) {
        return rowContext.getAttribute(norrivio.algo.AlgoAttribute.class) != null;
    }
}
