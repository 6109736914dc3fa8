/*
 * Lets desktop frames take mouse events that land on their child components. Events over a frame's
 * active area, or within a drag its UI is running, are re-sent to the frame in its own coordinates
 * while the child borrows the frame's cursor. A forwarded press pins the frame until the release.
 * Other events go to the desktop content panel, and release, deactivation and wheel handling run
 * later as tasks.
 */
package feature.desktop;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import jhmds.WheelScrollable;
import veldaren.plaf.DragHandler;
import jutils.StringUtils;

public class FrameDragListener implements AWTEventListener {

	private final DesktopController desktop;
	
	private boolean dispatching;
	
	/**
	 * Frame that took the last forwarded press; cleared on release or when an event lands on the
	 * frame itself.
	 */
	private JtsDragFriendlyFrame pressedFrame;
	private Component cursorComponent;
	/**
	 * Own cursor of the child now showing the frame's cursor, or null when the child inherited it,
	 * so restoring puts back null.
	 */
	private Cursor savedCursor;
	
	private JtsDragFriendlyFrame activeFrame;
	
	public FrameDragListener(DesktopController desktop) {
		this.desktop = desktop;
	}
	
	private void setActiveFrame(JtsDragFriendlyFrame frame) {
		if (activeFrame == frame) return;
		
		if (activeFrame != null) {
			activeFrame.setActive(false);
		}
		activeFrame = frame;
		if (activeFrame == null) return;
		activeFrame.setActive(true);
	}
	
	@Override
	public void eventDispatched(AWTEvent event) {
		// ignore the events this listener dispatches itself
		if (dispatching) return;
		
		int id = event.getID();
		
		boolean handled = false;
		boolean overFrame = false;
		switch (id) {
		case MouseEvent.MOUSE_RELEASED:
		case WindowEvent.WINDOW_DEACTIVATED:
			// Queued before the MouseEvent check so that window deactivation, which is not a mouse
			// event, still reaches the task.
			StringUtils.runLater(new MouseButtonTask(this, id));
			break;
		default:
			break;
		}
		
		if (! (event instanceof MouseEvent)) return;
		MouseEvent me = (MouseEvent) event;
		
		// While a press is pinned, every event goes to that frame; otherwise the frame is the
		// component itself or its nearest frame ancestor.
		JtsDragFriendlyFrame frame = pressedFrame == null ? 
				((me.getComponent() instanceof JtsDragFriendlyFrame) ? (JtsDragFriendlyFrame) me.getComponent() :
					(JtsDragFriendlyFrame) SwingUtilities.getAncestorOfClass(JtsDragFriendlyFrame.class, me.getComponent())
							) : pressedFrame;
			
		HostWindow context = frame == null ? null : frame.getHostWindow();
		
		// Wheel events skip this block and so leave overFrame false, as do events while the host
		// is modal or its frame manager is busy.
		if (context != null
				&& ! context.getModalState().isActive()
				&& ! context.getFrameManager().isBusy()
				&& ! (event instanceof MouseWheelEvent)) {
			
			MouseEvent evt = frame == null ? null : 
				(me.getComponent() == frame ? me :
					retargetMouseEvent(frame, me, me.getID()));
			if (frame != null && frame.isOnFrame(evt)) {
				overFrame = true;
			}
			
			if (id == MouseEvent.MOUSE_MOVED && overFrame) {
				if (pressedFrame == null) {
					setActiveFrame(frame);
				}
			}
						
			if (me.getComponent() != frame && frame != null) {
				JtsDragFriendlyFrameUI ui = (JtsDragFriendlyFrameUI) frame.getUI();
				// Forwarding covers events on a child that are over the frame's area, or a drag or
				// release while the UI is dragging.
				if ((id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_RELEASED) && ui.isDragging()
						|| overFrame) {
					
					dispatching = true;
					if (pressedFrame == null) {
						me.getComponent().dispatchEvent(copyMouseEvent(me, MouseEvent.MOUSE_EXITED));
						frame.dispatchEvent(retargetMouseEvent(frame, me, MouseEvent.MOUSE_ENTERED));
					}
					frame.dispatchEvent(evt);
					
					dispatching = false;
					if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_ENTERED) {
						if (cursorComponent != null && cursorComponent != me.getComponent()) {
							cursorComponent.setCursor(savedCursor);
							cursorComponent = me.getComponent();
							savedCursor = cursorComponent.isCursorSet() ? cursorComponent.getCursor() : null;
						} else if (cursorComponent == null) {
							cursorComponent = me.getComponent();
							savedCursor = cursorComponent.isCursorSet() ? cursorComponent.getCursor() : null;
						}
						cursorComponent.setCursor(frame.getCursor());
						handled = true;
					} else if (id == MouseEvent.MOUSE_EXITED) {
						if (cursorComponent != null) {
							cursorComponent.setCursor(savedCursor);
							savedCursor = null;
							cursorComponent = null;
						}
					} else if (id == MouseEvent.MOUSE_PRESSED) {
						// Consuming keeps the child from acting on a press, release or drag the
						// frame has taken; the early return also skips the frame activation below.
						pressedFrame = frame;
						me.consume();
						return;
					} else if (id == MouseEvent.MOUSE_RELEASED) {
						pressedFrame = null;
						me.consume();
						return;
					} else if (id == MouseEvent.MOUSE_DRAGGED) {
						me.consume();
						return;
					}
				}
			} else if (pressedFrame != null) {
				((JtsDragFriendlyFrameUI) pressedFrame.getUI()).updateFrameCursor();
				pressedFrame = null;
			}
		}
		
		// Only forwarded move and enter events keep the borrowed cursor; anything else gives the
		// child its cursor back.
		if (! handled) {
			if (cursorComponent != null) {
				cursorComponent.setCursor(savedCursor);
				savedCursor = null;
				cursorComponent = null;
			}
		}
		
		if (! handled) {
			if (frame != null) {
				((JtsDragFriendlyFrameUI) frame.getUI()).updateFrameCursor();
			}
		}
		
		if (! overFrame) {
			setActiveFrame(null);
		}
		
		switch (id) {
		case MouseEvent.MOUSE_PRESSED:
		case MouseEvent.MOUSE_CLICKED:
		case MouseEvent.MOUSE_RELEASED:
			// Forwarded presses and releases have returned already, so this raises the frame for
			// events on the frame itself or on children outside its area.
			if (frame != null && context != null) {
				context.getFrameManager().activateFrame(frame);
			}
			break;
		default:
			break;
		}
		
		DesktopLayer layer = event.getSource() instanceof DesktopLayer ? (DesktopLayer) event.getSource() :
			(DesktopLayer) SwingUtilities.getAncestorOfClass(DesktopLayer.class, (Component) event.getSource());
		// Events outside a desktop layer go to the enclosing content panel, except drags inside a
		// drag handler, which the handler takes instead.
		if (layer == null) {
			DesktopContentPanel panel = event.getSource() instanceof DesktopContentPanel ? (DesktopContentPanel) event.getSource() :
				(DesktopContentPanel) SwingUtilities.getAncestorOfClass(DesktopContentPanel.class, me.getComponent());
			
			if (id == MouseEvent.MOUSE_DRAGGED) {
				Container handler = SwingUtilities.getAncestorOfClass(DragHandler.class, me.getComponent());
				if (handler != null && panel != null) {
					((DragHandler) handler).handleDrag(me);
					return;
				}
			}
			
			if (panel != null) {
				panel.dispatchMouseEvent(me);
			}
		}
				
		if (event.getID() == MouseEvent.MOUSE_WHEEL) {
			if (frame == null) return;
			DesktopWindow window = frame.getDesktopWindow();
			if (! (window instanceof WheelScrollable)) return;
			if (! (event instanceof MouseWheelEvent)) return;
			
			// Wheel scrolling is deferred, and only for frames whose desktop window is
			// WheelScrollable.
			StringUtils.runLater(new MouseWheelTask(this, window, me));
		}
	}
	
	
	/**
	 * Rebuilds the event on the target with the point converted into its coordinates; the button
	 * is always NOBUTTON.
	 */
	private MouseEvent retargetMouseEvent(JtsDragFriendlyFrame target, MouseEvent me, int id) {
		Point p2 = SwingUtilities.convertPoint(me.getComponent(), 
				new Point(me.getX(), me.getY()), target);
		return new MouseEvent(target, id, me.getWhen(),
				me.getModifiers(),
				p2.x, p2.y,
				me.getClickCount(), me.isPopupTrigger(),
				MouseEvent.NOBUTTON);
	}
	
	
	private MouseEvent copyMouseEvent(MouseEvent me, int id) {
		return new MouseEvent(me.getComponent(), id, me.getWhen(),
				me.getModifiers(),
				me.getX(), me.getY(),
				me.getClickCount(), me.isPopupTrigger(),
				MouseEvent.NOBUTTON);
	}
	
	static DesktopController getDesktop(FrameDragListener listener) {
		return listener.desktop;
	}
}
