package feature.inline;

import feature.details.common.RowContext;

/**
 * An inline model's event with the row context it concerns (null when it holds none).
 */
public class InlineChangeEvent extends InlineModelEvent {

  private final RowContext data;

  public InlineChangeEvent(InlineModel source, InlineModelEvent$EventType type, RowContext data) {
    super(source, type);
    // Null when the event concerns no row context.
    this.data = data;
  }

  public RowContext getData() {
    return data;
  }
}
