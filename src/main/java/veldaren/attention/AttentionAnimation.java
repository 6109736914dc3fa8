package veldaren.attention;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import feature.selector.menu.OkHandler;
import veldaren.sidecar.WindowShadow;

/**
 * Draws the eye to a component: a shadow frame moves from the start bounds to the component's
 * place on the screen, then the animation closes and tells its handler.
 */
public abstract class AttentionAnimation implements ActionListener {

    /**
     * Ten ticks of 25 ms each, so the move takes about 250 ms.
     */
    private static final int STEPS = 10;

    private final Window window;
    private final Component target;
    private final Rectangle startBounds;
    private final OkHandler handler;
    private final Timer timer = new Timer(25, this);
    private WindowShadow shadow;
    private int step;
    private boolean destroyed;

    protected AttentionAnimation(Window window, Component target, Rectangle startBounds, OkHandler handler) {
        this.window = window;
        this.target = target;
        // Copied, so later changes to the caller's rectangle do not move the start.
        this.startBounds = new Rectangle(startBounds);
        this.handler = handler;
    }

    public Component getTarget() {
        return target;
    }

    public Rectangle getStartBounds() {
        // Returns a copy; changing it leaves the start bounds alone.
        return new Rectangle(startBounds);
    }

    public OkHandler getHandler() {
        return handler;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Starts the move from the start bounds. */
    public void play() {
        shadow = new WindowShadow(window);
        applyBounds(startBounds);
        setShowing(true);
        step = 0;
        timer.start();
    }

    /** Each step moves the frame on; a target no longer shown ends the animation. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // A target that is hidden or removed stops the animation, and onClose is not called.
        if (!target.isShowing()) {
            destroy();
            return;
        }
        step++;
        // Fraction of the move done, from 0.1 to 1.0; at step 3 it is 0.3.
        animateStep(Math.min(1.0, (double) step / STEPS));
        // The timer stops before onClose is called.
        if (step >= STEPS) {
            timer.stop();
            onClose();
        }
    }

    protected abstract void animateStep(double step);

    protected abstract void onClose();

    /**
     * Does nothing until play has created the shadow; the same holds for setColor and setShowing.
     */
    protected void applyBounds(Rectangle bounds) {
        if (shadow != null) {
            shadow.setBounds(bounds);
        }
    }

    public void setColor(Color color) {
        if (shadow != null) {
            shadow.setColor(color);
        }
    }

    protected void setShowing(boolean showing) {
        if (shadow != null) {
            shadow.setShadowVisible(showing);
        }
    }

    public void destroy() {
        // Also works before play: the shadow is destroyed only if one was created.
        destroyed = true;
        timer.stop();
        if (shadow != null) {
            shadow.destroy();
        }
    }
}
