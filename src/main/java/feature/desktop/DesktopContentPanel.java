/*
 * A panel that holds at most one PlafPanel in its BorderLayout CENTER slot and can replay mouse
 * events from another component as if they had happened on itself.
 */
package feature.desktop;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import veldaren.plaf.PlafPanel;

public class DesktopContentPanel extends JPanel {

    private PlafPanel content;

    public PlafPanel getContent() {
        return content;
    }

    public DesktopContentPanel(LayoutManager layout) {
        super(layout);
    }

    public void setContent(PlafPanel content) {
        // The previous content is removed before the new one is added; passing null only clears
        // the panel.
        if (this.content != null) {
            remove(this.content);
        }
        this.content = content;
        if (this.content == null) {
            return;
        }
        add(this.content, BorderLayout.CENTER);
    }

    public void dispatchMouseEvent(MouseEvent e) {
        // The copy keeps the original x/y unchanged, so callers must pass coordinates already in
        // this panel's space; only the source changes.
        MouseEvent newE = new MouseEvent(DesktopContentPanel.this, e.getID(),
                e.getWhen(), e.getModifiers(), e.getX(), e.getY(),
                e.getClickCount(), e.isPopupTrigger(), e.getButton());
        // Drag and move events go through the motion path and all others through the plain mouse
        // path, so each reaches the matching listener type.
        switch (newE.getID()) {
            case MouseEvent.MOUSE_DRAGGED:
            case MouseEvent.MOUSE_MOVED:
                processMouseMotionEvent(newE);
                break;
            default:
                processMouseEvent(newE);
                break;
        }
    }
}
