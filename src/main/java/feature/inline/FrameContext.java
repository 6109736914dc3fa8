/*
 * Each run builds a new InlineRefreshTask for the list and runs it at once.
 */
package feature.inline;

/**
 * The item list's deferred refresh.
 */
class FrameContext implements Runnable {

  final InlineItemList list;

  FrameContext(InlineItemList list) {
    this.list = list;
  }

  @Override
  public void run() {
    new InlineRefreshTask(list).run();
  }
}
