package feature.pegtobench.inline;

import feature.details.common.RowContext;
import feature.details.common.RowModel;
import feature.inline.InlineModel;

/**
 * The inline model of a peg-to-benchmark order: visible while the row context holds norrivio.pegtobench.PeggedChangeAmount attribute.
 */
public class PegToBenchInlineModel extends InlineModel {

    private static final RowModel EMPTY = context -> !context.hasChanges();

    private boolean visible;

    /**
     * Takes the visibility from the row context.
     */
    public void bind(RowContext rowContext) {
        visible = rowContext != null && rowContext.getAttribute(norrivio.pegtobench.PeggedChangeAmount.class) != null;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    protected void createModels() {
    }

    @Override
    protected void bindData(RowContext rowContext) {
        bind(rowContext);
    }

    @Override
    protected RowModel getEmptyModel() {
        return EMPTY;
    }

    @Override
    protected boolean canShowInline() {
        return visible;
    }
}
