package feature.desktop;

import java.awt.Component;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * The desktop manager of a {@link DeskParent}: busy while a frame is resized by its border, and it
 * puts a {@link DeskButton} on the desk for each iconified frame.
 */
public class DesktopController extends DefaultDesktopManager {

    private final DeskParent desktop;
    /**
     * Set only for the span of a border resize, unless setBusy changes it directly.
     */
    private boolean busy;

    public DesktopController(DeskParent desktop) {
        this.desktop = desktop;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void beginResizingFrame(JComponent f, int direction) {
        // Set before the resize starts and cleared only after it ends, so the whole resize reads
        // as busy.
        busy = true;
        super.beginResizingFrame(f, direction);
    }

    @Override
    public void endResizingFrame(JComponent f) {
        super.endResizingFrame(f);
        busy = false;
    }

    /** True when the desk has frames and all of them are iconified. */
    public boolean isMinimized() {
        JInternalFrame[] frames = desktop.getAllFrames();
        // An empty desk does not count as minimized.
        if (frames.length == 0) {
            return false;
        }
        for (JInternalFrame f : frames) {
            if (!f.isIcon()) {
                return false;
            }
        }
        return true;
    }

    public boolean hasMaximizedFrame() {
        for (JInternalFrame f : desktop.getAllFrames()) {
            if (f.isMaximum()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void iconifyFrame(JInternalFrame f) {
        super.iconifyFrame(f);
        // One button is added per iconify.
        desktop.add(new DeskButton(f));
    }

    @Override
    public void deiconifyFrame(JInternalFrame f) {
        super.deiconifyFrame(f);
        // Every button standing for this frame is removed, not just the first.
        for (Component c : desktop.getComponents()) {
            if (c instanceof DeskButton && ((DeskButton) c).getFrame() == f) {
                desktop.remove(c);
            }
        }
    }
}
