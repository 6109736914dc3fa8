/*
 * Drives a group of two zippies. A synthetic click on the collapsed panel's title expands it and
 * collapses the expanded one, and a programmatic collapse later closes it again. Both changes run
 * on the event dispatch thread and are then awaited, with the progress checked once each has
 * settled.
 */
package veldaren.zippy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

import org.junit.Test;

import veldaren.SwingWait;

public class ZippyGroupTest {

    @Test
    public void titleClickExpandsWithAnimationAndCollapseRunEndsCollapsed() throws Exception {
        ZippyGroup group = new ZippyGroup();
        Zippy<JLabel> a = new Zippy<JLabel>(group, "A", new JLabel("a"), Zippy$ZippyState.EXPANDED);
        Zippy<JLabel> b = new Zippy<JLabel>(group, "B", new JLabel("b"), Zippy$ZippyState.COLLAPSED);
        group.addPanel(a);
        group.addPanel(b);
        // The title is taken to be the zippy's first child component.
        Component title = b.getComponent(0);
        SwingWait.onEdt(() -> {
            // The click is delivered straight to every mouse listener on the title rather than
            // through the event queue, inside onEdt so the handlers run on the Swing thread.
            for (MouseListener l : title.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(title, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
        assertNotNull(SwingWait.waitFor(b::isExpanded));
        // Expanding B collapsed A.
        assertEquals(Zippy$ZippyState.COLLAPSED, a.getState());
        // Progress must be exactly 1.0 (zero tolerance) once the expansion has finished; after the
        // collapse below it must be exactly 0.0.
        assertEquals(1.0, b.getProgress(), 0);

        SwingWait.onEdt(() -> group.collapse(b));
        assertNotNull(SwingWait.waitFor(() -> b.getState() == Zippy$ZippyState.COLLAPSED));
        assertEquals(0.0, b.getProgress(), 0);
    }
}
