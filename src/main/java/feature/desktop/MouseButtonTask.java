package feature.desktop;

/**
 * After a mouse release or a window deactivation, ends any frame resize the desktop still holds.
 */
class MouseButtonTask implements Runnable {

    final FrameDragListener owner;
    private final int id;

    MouseButtonTask(FrameDragListener owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        // Clears the busy flag unconditionally, without checking whether a resize is still held.
        FrameDragListener.getDesktop(owner).setBusy(false);
    }
}
