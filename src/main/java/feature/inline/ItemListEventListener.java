package feature.inline;

/**
 * Hands the model's events to the item list.
 */
class ItemListEventListener implements InlineModelListener {

  final InlineItemList list;

  ItemListEventListener(InlineItemList list) {
    this.list = list;
  }

  @Override
  public void onEvent(InlineEvent event) {
    // Every event goes to the list unfiltered.
    list.handleEvent(event);
  }
}
