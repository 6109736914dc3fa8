/*
 * Model listener that makes a toolbar re-evaluate its state on system copy, inline copy and order
 * events, ignoring all other event types.
 */
package feature.inline;

class RefreshOnCopyListener implements InlineModelListener {
  final InlineToolbar owner;

  RefreshOnCopyListener(InlineToolbar toolbar) {
    this.owner = toolbar;
  }

  @Override
  public void onEvent(InlineEvent event) {
    if (event.getType() == InlineModelEvent$EventType.SYSTEM_COPY) {
      this.owner.onStateChanged();
      return;
    }
    if (event.getType() == InlineModelEvent$EventType.INLINE_COPY) {
      this.owner.onStateChanged();
      return;
    }
    if (event.getType() == InlineModelEvent$EventType.ORDER) {
      this.owner.onStateChanged();
      return;
    }
  }
}
