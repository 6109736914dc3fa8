package feature.desktop;

/**
 * The delayed layout pass: updates the desktop bounds.
 */
class LayoutTask implements Runnable {

    final DesktopWindowController owner;

    LayoutTask(DesktopWindowController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each run asks the controller afresh; the task keeps no bounds of its own.
        owner.updateDesktopBounds();
    }
}
