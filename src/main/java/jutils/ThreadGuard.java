package jutils;

import javax.swing.SwingUtilities;

/**
 * Checks of the thread code runs on.
 */
public final class ThreadGuard {

    private ThreadGuard() {
    }

    /** The event dispatch thread. */
    public static final class EDT {

        private EDT() {
        }

        /** Throws when called off the event dispatch thread. */
        public static void check() {
            if (!SwingUtilities.isEventDispatchThread()) {
                // Throwing here stops the caller before it touches Swing components off their
                // thread.
                throw new IllegalStateException("must run on the event dispatch thread");
            }
        }
    }
}
