package feature.inline;

import feature.details.common.RowContext;
import feature.details.common.RowModel;

/**
 * Base of the inline models of one kind of order: shown while the bound row context is of that
 * kind.
 */
public abstract class ShownInlineModel extends InlineModel {

  /**
   * Shared by all instances, since EmptyRowModel holds no state.
   */
  private static final RowModel EMPTY = new EmptyRowModel();

  private boolean visible;

  protected abstract boolean isShownFor(RowContext rowContext);

  /**
   * Takes the visibility from the row context.
   */
  public void bind(RowContext rowContext) {
    // A null context hides the view without asking the subclass.
    visible = rowContext != null && isShownFor(rowContext);
  }

  public boolean isVisible() {
    return visible;
  }

  @Override
  protected void createModels() {
    // One kind of order needs no sub-models.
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
    // Reflects the last bind, and is false before any bind.
    return visible;
  }
}
