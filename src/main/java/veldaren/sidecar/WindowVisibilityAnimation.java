/*
 * Tracks whether a target window is visible by listening to its shown and hidden events.
 * Subclasses override onShow and onHide, and must call super to keep isTargetVisible right.
 */
package veldaren.sidecar;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Follows a window's visibility: told when the window is shown or hidden.
 */
public class WindowVisibilityAnimation extends ComponentAdapter {

    private final Window target;
    private boolean targetVisible;

    public WindowVisibilityAnimation(Window target) {
        this.target = target;
        // Seeded from the window's current state, so isTargetVisible is correct before the first
        // event arrives.
        this.targetVisible = target.isVisible();
        target.addComponentListener(this);
    }

    public Window getTargetWindow() {
        return target;
    }

    public boolean isTargetVisible() {
        return targetVisible;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        onShow();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        onHide();
    }

    protected void onShow() {
        targetVisible = true;
    }

    protected void onHide() {
        targetVisible = false;
    }

    /** Stops following the window. */
    public void detach() {
        // After this the flag keeps its last value, whatever the window does.
        target.removeComponentListener(this);
    }
}
