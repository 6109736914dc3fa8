package feature.inline;

/**
 * Repaints an inline view's background when its row index changes or it is shown.
 */
class BackgroundUpdateListener implements InlineModelListener {

  final InlineComponent component;

  BackgroundUpdateListener(InlineComponent component) {
    this.component = component;
  }

  @Override
  public void onEvent(InlineEvent event) {
    // Only a row index change or showing the view repaints the background; other events are
    // ignored.
    if (event.getType() == InlineModelEvent$EventType.TABLE_ROW_INDEX
        || event.getType() == InlineModelEvent$EventType.INLINE_SHOWN) {
      InlineComponent.refreshBackground(component);
    }
  }
}
