package trader.common.factory;

/**
 * A factory whose windows can be prepared for hibernation.
 */
public interface Hibernatable {

    /**
     * Prepares the factory's windows, with hibernating as the state to prepare for.
     */
    void prepareToHibernate(boolean hibernating);

    void prepareToHibernate();
}
