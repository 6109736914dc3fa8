package feature.inline;

import java.util.EventObject;

/**
 * An event of an inline model: its model and its type.
 */
public class InlineModelEvent extends EventObject implements InlineEvent {

  private final InlineModelEvent$EventType type;

  public InlineModelEvent(InlineModel source, InlineModelEvent$EventType type) {
    // The model is the event source and is returned by getSource().
    super(source);
    this.type = type;
  }

  @Override
  public InlineModelEvent$EventType getType() {
    return type;
  }
}
