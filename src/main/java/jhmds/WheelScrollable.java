package jhmds;

import java.awt.event.MouseWheelEvent;

/**
 * A window that scrolls its content by the mouse wheel.
 */
public interface WheelScrollable {

    /**
     * Receives the wheel event this window's content is scrolled by.
     */
    void scrollByWheel(MouseWheelEvent e);
}
