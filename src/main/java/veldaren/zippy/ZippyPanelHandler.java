package veldaren.zippy;

/**
* Callback handler for dealing with panel state change requests.
*/
class ZippyPanelHandler implements ZippyHandler {

  final ZippyGroup owner;

  ZippyPanelHandler(ZippyGroup owner) {
    this.owner = owner;
  }

  // an expanded panel ignores clicks on its title; a collapsed one is handled as usual
@Override
  public void onTitleClicked(Zippy<?> zippy) {
    // With a nonzero guard, title clicks are ignored entirely.
    if (ZippyGroup.guard == 0) {
      if (zippy.isExpanded()) {
          return;
      }
      ZippyHandler.DEFAULT.onTitleClicked(zippy);
    }
  }
}
