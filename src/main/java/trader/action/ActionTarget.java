package trader.action;

/**
 * What a window's actions act on.
 */
public interface ActionTarget {

    /**
     * Throws ActionException when the action cannot be carried out.
     */
    void performAction() throws ActionException;
}
