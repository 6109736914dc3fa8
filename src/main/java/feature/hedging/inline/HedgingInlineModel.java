package feature.hedging.inline;

import feature.details.common.RowContext;
import feature.details.common.RowModel;
import feature.inline.InlineModel;

/**
 * The inline model of an order with a hedge attached.
 */
public class HedgingInlineModel extends InlineModel {

    private static final RowModel EMPTY = context -> !context.hasChanges();

    @Override
    protected void createModels() {
    }

    @Override
    protected void bindData(RowContext rowContext) {
    }

    @Override
    protected RowModel getEmptyModel() {
        return EMPTY;
    }

    @Override
    protected boolean canShowInline() {
        return getRowContext() != null && getRowContext().getOrder().getHedgeType() != null;
    }
}
