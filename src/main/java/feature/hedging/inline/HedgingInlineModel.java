package feature.hedging.inline;

import feature.details.common.RowContext;
import feature.inline.ShownInlineModel;

/**
 * The inline model of an order with a hedge attached.
 */
public class HedgingInlineModel extends ShownInlineModel {

    @Override
    protected boolean isShownFor(RowContext rowContext) {
        // Any hedge type shows the view, and a null one hides it.
        return rowContext.getOrder().getHedgeType() != null;
    }
}
