package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A run of a fixed number of frames on the Swing timer. Each frame reports its progress, from 0
 * to 1 when played forward and from 1 to 0 when played reversed.
 *
 * @param <T> the animated object
 */
public abstract class Animation<T> implements ActionListener {

    private final T target;
    private final int frames;
    private final Timer timer;
    private int frame;
    private boolean reversed;
    /**
     * True before the first play, so an animation that never ran counts as finished.
     */
    private boolean finished = true;

    protected Animation(T target, int frames, int delay) {
        this.target = target;
        // At least one frame, so the progress division never divides by zero.
        this.frames = Math.max(1, frames);
        this.timer = new Timer(delay, this);
    }

    public T getTarget() {
        return target;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isFinished() {
        return finished;
    }

    public void play() {
        start(false);
    }

    public void playReversed() {
        start(true);
    }

    private void start(boolean reverse) {
        // Restarting mid-run drops the remaining frames of the old run.
        timer.stop();
        reversed = reverse;
        frame = 0;
        finished = false;
        onStart();
        timer.start();
    }

    /** Stops the timer without finishing the run. */
    public void stop() {
        timer.stop();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame++;
        // Example: with 4 frames, forward reports 0.25, 0.5, 0.75 and 1; reversed reports 0.75,
        // 0.5, 0.25 and 0. The starting value is never reported.
        double amount = Math.min(1.0, (double) frame / frames);
        onProgress(reversed ? 1 - amount : amount);
        if (frame >= frames) {
            timer.stop();
            onFinish();
        }
    }

    protected void onStart() {
    }

    /**
     * A subclass that overrides this must call super, or isFinished stays false.
     */
    protected void onFinish() {
        finished = true;
    }

    protected abstract void onProgress(double amount);
}
