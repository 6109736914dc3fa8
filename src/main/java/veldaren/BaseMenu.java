package veldaren;

import javax.swing.JMenu;

/**
 * The program's menu; a tear-off menu may be detached into its own window.
 */
public class BaseMenu extends JMenu {

    /**
     * Fixed at construction; the one-argument constructor makes a menu that is not tear-off.
     */
    private final boolean tearoff;

    public BaseMenu(String text) {
        this(text, false);
    }

    public BaseMenu(String text, boolean tearoff) {
        super(text);
        this.tearoff = tearoff;
    }

    public boolean isTearoff() {
        return tearoff;
    }
}
