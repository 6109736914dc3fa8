package trader.common.factory;

/**
 * A window made by a {@link WindowFactory}.
 */
public interface FactoryWindow {

    /** Marks the window to be kept (hidden) rather than closed when the program hibernates. */
    void setHibernating(boolean hibernating);

    /**
     * True while the window is marked to be kept for hibernation.
     */
    boolean isHibernating();
}
