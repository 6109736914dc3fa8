package feature.desktop;

/**
 * The delayed bounds pass of a pending restore: sizes the host frame to the desktop's measured
 * size with the stored offsets.
 */
class BoundsTask implements Runnable {

    final DesktopWindowController owner;

    BoundsTask(DesktopWindowController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HostWindow host = DesktopWindowController.getHost(owner);
        // Passes the frame's current extended state through unchanged.
        owner.applyBounds(owner.measureWindowSize(true), host.getFrame().getExtendedState());
    }
}
