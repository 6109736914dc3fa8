package feature.inline;

/**
 * A change of an inline model.
 */
public interface InlineEvent {

  /**
   * The kind of change, which listeners check before acting.
   */
  InlineModelEvent$EventType getType();
}
