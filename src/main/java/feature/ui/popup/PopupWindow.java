/*
 * Shows read-only HTML in an undecorated JWindow owned by the owner's window, placed 20 pixels
 * right of and below the owner's position on screen. show does nothing while the owner is not
 * showing, because getLocationOnScreen needs a showing component. close disposes the window and
 * clears the field, so isShown turns false and a later show builds a new window.
 */
package feature.ui.popup;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A small window showing HTML beside its owner component.
 */
public class PopupWindow {

    private final Component owner;
    private final String html;
    private JWindow window;

    public PopupWindow(Component owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    public void show() {
        if (!owner.isShowing()) {
            return;
        }
        Window parent = SwingUtilities.getWindowAncestor(owner);
        window = new JWindow(parent);
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        window.getContentPane().add(pane);
        window.pack();
        Point p = owner.getLocationOnScreen();
        window.setLocation(p.x + 20, p.y + 20);
        window.setVisible(true);
    }

    public boolean isShown() {
        return window != null && window.isVisible();
    }

    public void close() {
        if (window != null) {
            window.dispose();
            window = null;
        }
    }
}
