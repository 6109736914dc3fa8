package feature.desktop;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import jhmds.WheelScrollable;

/**
 * Hands a wheel event to a desktop window that scrolls by wheel.
 */
class MouseWheelTask implements Runnable {

    final FrameDragListener owner;
    private final DesktopWindow window;
    private final MouseEvent event;

    MouseWheelTask(FrameDragListener owner, DesktopWindow window, MouseEvent event) {
        this.owner = owner;
        this.window = window;
        this.event = event;
    }

    /**
     * The casts assume the window implements WheelScrollable and the event is a MouseWheelEvent;
     * otherwise run throws ClassCastException.
     */
    @Override
    public void run() {
        ((WheelScrollable) window).scrollByWheel((MouseWheelEvent) event);
    }
}
