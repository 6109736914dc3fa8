package trader.common.factory;

/**
 * Told when the program (or the window's part) shuts down.
 */
public interface ShutdownListener {

    /**
     * isSystemShutdown is true when the whole program shuts down.
     */
    void shutdown(boolean isSystemShutdown);
}
