package jhotkey;

/**
 * Thrown when a hotkey action can't be performed.
 */
public class HotkeyException extends Exception {

    /**
     * HotkeyMgr logs this message with the action's name rather than rethrowing it.
     */
    public HotkeyException(String message) {
        super(message);
    }
}
