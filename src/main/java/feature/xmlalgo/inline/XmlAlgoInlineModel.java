package feature.xmlalgo.inline;

import feature.details.common.RowContext;
import feature.details.common.RowModel;
import feature.inline.InlineModel;

/**
 * The inline model of an algorithmic order's parameters: visible while the row context holds norrivio.algo.AlgoAttribute attribute.
 */
public class XmlAlgoInlineModel extends InlineModel {

    private static final RowModel EMPTY = context -> !context.hasChanges();

    private boolean visible;

    /**
     * Takes the visibility from the row context.
     */
    public void bind(RowContext rowContext) {
        visible = rowContext != null && rowContext.getAttribute(norrivio.algo.AlgoAttribute.class) != null;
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
