package trader.common.hotkey;

/**
 * A window part that handles the hotkey actions performed inside it.
 */
public interface HotkeyHandler {

    /**
     * Handles the action started from the source on the target (an order, a contract...).
     */
    default void handle(java.awt.Component source, Object target) {
    }
}
