package feature.desktop;

/**
 * Saves the window configuration and lays the desktop out again when the lock changes.
 */
class DesktopListener implements RecordListener {

    final DesktopWindowController owner;

    DesktopListener(DesktopWindowController owner) {
        this.owner = owner;
    }

    @Override
    public void recordChanged(StateHolder2 holder) {
        // Every lock change is saved at once, before the layout is refreshed.
        owner.saveWindowConfiguration();
        owner.refreshLayout();
    }
}
