package trader.common.factory;

/**
 * Handles the life of a factory's window: activation, state changes and closing.
 */
public interface FrameHandler {

    boolean isClosed();

    /** Saves the window's state; show tells whether it is to be open next time. */
    void storeState(boolean show);

    /**
     * True when the window becomes active, false when it stops being so.
     */
    void activeChanged(boolean active);

    void close(boolean show);

    void frameStateChanged();
}
