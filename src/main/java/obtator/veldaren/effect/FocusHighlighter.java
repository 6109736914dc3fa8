/*
 * A single shared focus listener for Swing components. When a component gains focus, it saves the
 * current border in a client property and draws a line border in the component's
 * "FloatingFocus.color", or in blue when that property is missing or is not a Color. When focus is
 * lost, it puts the saved border back. Components that are not Swing components are ignored.
 */
package obtator.veldaren.effect;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Draws a line in the component's "FloatingFocus.color" around it while it has the focus.
 */
public final class FocusHighlighter implements FocusListener {

    private static final FocusHighlighter LISTENER = new FocusHighlighter();
    /**
     * Client property key under which the border from before the focus is kept.
     */
    private static final String SAVED_BORDER = "FocusHighlighter.border";

    private FocusHighlighter() {
    }

    public static FocusListener getListener() {
        return LISTENER;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (e.getComponent() instanceof JComponent) {
            JComponent c = (JComponent) e.getComponent();
            Object color = c.getClientProperty("FloatingFocus.color");
            // Saved before it is replaced, so focusLost can restore the original border, even a
            // null one.
            c.putClientProperty(SAVED_BORDER, c.getBorder());
            c.setBorder(BorderFactory.createLineBorder(color instanceof Color ? (Color) color : Color.BLUE));
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getComponent() instanceof JComponent) {
            JComponent c = (JComponent) e.getComponent();
            // A component that never gained focus through this listener gets a null border here.
            c.setBorder((Border) c.getClientProperty(SAVED_BORDER));
        }
    }
}
