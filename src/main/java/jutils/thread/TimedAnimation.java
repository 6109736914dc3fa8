package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a number of steps on the Swing timer, then finishes.
 *
 * @param <T> the animated object
 */
public abstract class TimedAnimation<T> implements ActionListener {

    private final T target;
    private final int steps;
    private final Timer timer;
    private int step;
    private boolean running;

    protected TimedAnimation(T target, int steps, int delay) {
        this.target = target;
        // At least one step, so progress divides by a positive number and the run always ends.
        this.steps = Math.max(1, steps);
        this.timer = new Timer(delay, this);
    }

    public T getTarget() {
        return target;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts the run. */
    public void play() {
        // Stopping first lets play restart a run already under way from step zero.
        timer.stop();
        step = 0;
        start();
        timer.start();
    }

    protected void start() {
        running = true;
    }

    /**
     * Called once per tick with progress in (0, 1]; e.g. 4 steps give 0.25, 0.5, 0.75 and 1.0.
     */
    protected abstract void step(double progress);

    protected void finish() {
        running = false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        step++;
        step(Math.min(1.0, (double) step / steps));
        if (step >= steps) {
            timer.stop();
            finish();
        }
    }

    /** Ends the run at once, finishing it. */
    public void finishNow() {
        if (!running) {
            // A run that is not playing is not finished a second time.
            return;
        }
        timer.stop();
        finish();
    }

    /** Ends the run without finishing it. */
    public void cancel() {
        // Skips finish, so a subclass's finishing work does not run.
        timer.stop();
        running = false;
    }
}
