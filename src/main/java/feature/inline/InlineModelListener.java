package feature.inline;

/**
 * Told of an inline model's events.
 */
public interface InlineModelListener {

  /**
   * Receives every event type, and filtering by type is left to the listener.
   */
  void onEvent(InlineEvent event);
}
