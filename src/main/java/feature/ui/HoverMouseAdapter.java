/*
 * Gives empty bodies to all seven mouse input callbacks, so a subclass can override just one and
 * the other events are ignored.
 */
package feature.ui;

import java.awt.event.MouseEvent;

/**
 * A hover listener doing nothing; subclasses take the events they need.
 */
public class HoverMouseAdapter implements HoverMouseListener {

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}
