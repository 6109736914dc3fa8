package feature.inline;

import feature.details.common.RowContext;
import feature.details.common.RowModel;

/**
 * The model of a row without changes.
 */
class EmptyRowModel implements RowModel {

  @Override
  public boolean matches(RowContext context) {
    // Matches any context that has no changes.
    return !context.hasChanges();
  }
}
