/*
 * Tests sidecar popup placement, window shadows with the attention animation, and the status
 * button looks. Placement is asked through a cache wrapped around an adapter for the window. The
 * cached side is expected to hold within one event-thread task and to be worked out again in the
 * next. The painting checks draw the button's UI straight into an image and read one pixel.
 */
package veldaren.sidecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import trader.workspace.predefined.ScreenRegistry;
import veldaren.SwingWait;

public class SidecarPlacementTest {

    @After
    public void end() throws Exception {
        SwingWait.disposeAll();
    }

    @Test
    public void sideFollowsTheRoomOnTheWorkAreaAndIsCachedForOnePass() throws Exception {
        // The work area of the screen that holds the top-left pixel.
        Rectangle work = ScreenRegistry.getInstance().getScreen(new Rectangle(0, 0, 1, 1)).getWorkArea();
        JFrame window = new JFrame();
        SidecarPopup[] popup = new SidecarPopup[1];
        SidecarPlacementCache[] cache = new SidecarPlacementCache[1];
        SwingWait.onEdt(() -> {
            window.setBounds(work.x, work.y, 400, 300);
            cache[0] = new SidecarPlacementCache(new SidecarPlacementAdapter(new SidecarPlacement(window)));
            popup[0] = new SidecarPopup(window, cache[0]);
            // With the 400-wide window at the left edge of the work area, the 200-wide popup is
            // expected on the right.
            popup[0].setSize(200, 100);
            assertEquals(SidecarSideLocation.RIGHT, cache[0].getSideLocation(popup[0]));
            // Moving the window 300 to the right within the same task is expected not to change
            // the answer.
            window.setLocation(work.x + 300, work.y);
            assertEquals("cached until the next pass", SidecarSideLocation.RIGHT, cache[0].getSideLocation(popup[0]));
        });
        // In a new event-thread task, LEFT is expected: 300 pixels of the work area now lie left
        // of the window, room for the 200-wide popup.
        SwingWait.onEdt(() -> assertEquals(SidecarSideLocation.LEFT, cache[0].getSideLocation(popup[0])));
    }

    @Test
    public void shadowFramesTheBoundsAndTheAttentionAnimationEndsWithOk() throws Exception {
        JFrame window = new JFrame();
        JLabel target = new JLabel("t");
        boolean[] ok = new boolean[1];
        SwingWait.onEdt(() -> {
            window.add(target);
            window.setBounds(100, 100, 300, 200);
            window.setVisible(true);
            WindowShadow shadow = new WindowShadow(window);
            // The shadow rectangle, 100,50 to 500,350, encloses the window's 100,100 to 400,300.
            shadow.setBounds(100, 50, 400, 300);
            shadow.setShadowVisible(true);
            assertTrue(shadow.isShadowVisible());
            shadow.destroy();
            // The callback sets the flag when the animation ends, while play returns at once to
            // let it run.
            new AnimatedSidecarPopup(window, target, new Rectangle(0, 0, 50, 50), () -> ok[0] = true).play();
        });
        // waitFor treats false as not ready and polls for about 10 seconds. If the flag never
        // turns true it returns null, which fails the assertion.
        assertNotNull(SwingWait.waitFor(() -> ok[0]));
    }

    @Test
    public void statusLooksFollowTheStateAndTheButtonModel() throws Exception {
        JButton button = new JButton("x");
        button.setSize(40, 20);
        StatusState state = new StatusState(true);
        button.setUI(new StatusButtonUI(state));
        // Pixel 3,15 lies inside the 40 by 20 button. With the state on, it is expected in
        // darkColor.
        assertEquals(StatusButtonUI.darkColor, new Color(paint(button).getRGB(3, 15)));
        state.setOn(false);
        assertEquals(new Color(40, 40, 40), new Color(paint(button).getRGB(3, 15)));
        // The state is still off here. With rollover, the gradient UI is expected to paint
        // darkColor made brighter.
        button.setUI(new GradientButtonUI(state));
        button.getModel().setRollover(true);
        assertEquals(StatusButtonUI.darkColor.brighter(), new Color(paint(button).getRGB(3, 15)));
        // An anonymous subclass reaches getBorderColor. With false and the button, it is expected
        // to return the greenColor instance itself.
        assertSame(StatusButtonUI.greenColor, new GradientButtonUI(state) {
            Color border() {
                return getBorderColor(false, button);
            }
        }.border());
    }

    /**
     * Paints the button's UI into a new image of the button's own size, without showing it on
     * screen.
     */
    private static BufferedImage paint(JButton button) {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        button.getUI().update(image.getGraphics(), button);
        return image;
    }
}
