package feature.desktop;

import java.awt.Component;

/**
 * After the host frame was shifted up and left by the stored offsets, shifts the desktop's frames
 * by the same amounts so they keep their place on the screen, then records the bounds.
 */
class ApplyBoundsTask implements Runnable {

    final DesktopWindowController owner;
    private final int offsetX;
    private final int offsetY;

    ApplyBoundsTask(DesktopWindowController owner, int offsetX, int offsetY) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        // With both offsets zero, no frame moves. Offsets 10 and 5 move a frame at 100,50 to
        // 90,45.
        if (offsetX != 0 || offsetY != 0) {
            for (Component c : DesktopWindowController.getHost(owner).getDesktop().getComponents()) {
                c.setLocation(c.getX() - offsetX, c.getY() - offsetY);
            }
        }
        // Always called, whether or not frames moved.
        owner.restoreWindow(true);
    }
}
