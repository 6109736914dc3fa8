package feature.pegtobench.inline;

import feature.details.common.RowContext;
import feature.inline.ShownInlineModel;

/**
 * The inline model of a peg-to-benchmark order: visible while the row context holds norrivio.pegtobench.PeggedChangeAmount attribute.
 */
public class PegToBenchInlineModel extends ShownInlineModel {

    @Override
    protected boolean isShownFor(RowContext rowContext) {
        // Only presence counts: any non-null PeggedChangeAmount shows the model, whatever its
        // value.
        return rowContext.getAttribute(norrivio.pegtobench.PeggedChangeAmount.class) != null;
    }
}
