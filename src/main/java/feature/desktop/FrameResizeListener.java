/*
 * Keeps three flags across component and mouse events. A press clears the move and resize flags. A
 * move not preceded by a resize is reported through DesktopWindow.notifyMoved at once, and a
 * release after such a move reports it again with the press cleared.
 */
package feature.desktop;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Tracks moves and resizes of the desktop window together with mouse
 * presses inside it, and reports a move once the mouse is released.
 */
final class FrameResizeListener implements ComponentListener, AWTEventListener {


	private boolean mousePressed;
	private boolean moved;
	private boolean resized;
	final DesktopWindow desktop;

	private FrameResizeListener(DesktopWindow desktop) {

		this.desktop = desktop;
	}

	FrameResizeListener(DesktopWindow desktop, AccessMarker marker) {
		this(desktop);
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		// A move directly after a resize is not reported; the resize flag covers that one move
		// only.
		if (! resized) {
			DesktopWindow.setDragPoint(desktop, null);
			moved = true;
			DesktopWindow.notifyMoved(desktop, mousePressed);
		}
		resized = false;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// A resize also drops the drag point and hides the snap indicator.
		resized = true;
		DesktopWindow.setDragPoint(desktop, null);
		moved = false;
		desktop.getSnapIndicator().setShowing(false);
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		// The cast requires registration for mouse events only.
		MouseEvent e = (MouseEvent) event;
		
		boolean eventForDesktop = desktop == event.getSource() || desktop ==
			SwingUtilities.getAncestorOfClass(DesktopWindow.class, (Component) event.getSource());
		
		if (! eventForDesktop) return;
		
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			moved = false;
			resized = false;
			mousePressed = true;
			return;
		case MouseEvent.MOUSE_RELEASED:
			mousePressed = false;
			if (! moved) return;
			break;
		default: return;
		}
		moved = false;
		DesktopWindow.notifyMoved(desktop, mousePressed);
	}
}
