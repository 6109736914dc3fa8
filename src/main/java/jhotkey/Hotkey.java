package jhotkey;

/**
 * A key with its modifiers, or a mouse button clicked with its modifiers, bound to an action.
 */
public class Hotkey {

    private final int keyCode;
    private final int modifiers;
    private final int clickCount;
    private final int mouseButton;
    private final HotkeyAction action;

    public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
        // Key hotkeys have no click count and no mouse button.
        this(keyCode, modifiers, 0, 0, action);
    }

    /** A mouse hotkey: the button clicked the count of times with the modifiers held. */
    public Hotkey(int clickCount, int modifiers, int mouseButton, HotkeyAction action) {
        // A mouse hotkey has key code 0; the arguments go click count, modifiers, button.
        this(0, modifiers, clickCount, mouseButton, action);
    }

    private Hotkey(int keyCode, int modifiers, int clickCount, int mouseButton, HotkeyAction action) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.clickCount = clickCount;
        this.mouseButton = mouseButton;
        this.action = action;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public int getModifiers() {
        return modifiers;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getMouseButton() {
        return mouseButton;
    }

    public HotkeyAction getAction() {
        return action;
    }

    public javax.swing.KeyStroke getKeyStroke() {
        // Meaningful for key hotkeys only; a mouse hotkey gives the stroke of key code 0.
        return javax.swing.KeyStroke.getKeyStroke(keyCode, modifiers);
    }
}
