/*
 * Refreshes an InlineItemList from its state: a non-empty item list is rebuilt into the view and
 * stored, while an empty or missing one revalidates the view and clears its items.
 */
package feature.inline;

import java.util.List;

class InlineRefreshTask implements Runnable {
  InlineRefreshTask(InlineItemList itemList) {
    view = itemList;
  }

  @Override
  public void run() {
    List newItems = null;
    if (!InlineModel.testMode) {
      if (view.getState() != null)
        newItems = view.getState().collectItems(null);
    } else {
      newItems = view.getState().collectItems(null);
    }
    if (!InlineModel.testMode) {
      if ((newItems != null) && (newItems.size() > 0)) {
        // The rebuild runs before the new items are stored.
        InlineItemList.rebuildOf(view, newItems);
        InlineItemList.setItems(view, newItems);
        return;
      }
      view.revalidate();
      InlineItemList.setItems(view, null);
    }
  }

  final InlineItemList view;
}
