/*
 * Builds a plain message dialog over the source component that lists each hotkey of the owning
 * HotkeyMgr, one per line, as its key stroke and then its action's display name.
 */
package jhotkey;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;
import jclient.ClientContext;

/**
 * Lists the hotkeys of the window group the source belongs to.
 */
public class ShowHotkeyPopup extends HotkeyAction {

    private HotkeyMgr owner;

    public ShowHotkeyPopup() {
        super("ShowHotkeys", "ShowHotkeys", ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * setOwner has to be called before perform, because perform reads the hotkey list from this
     * owner.
     */
    void setOwner(HotkeyMgr owner) {
        this.owner = owner;
    }

    @Override
    public void perform(ClientContext context, Component source) {
        StringBuilder text = new StringBuilder();
        for (Hotkey hotkey : owner.getHotkeys()) {
            // The stroke is built from the hotkey's key code and modifier mask, and its string
            // form starts the line.
            text.append(javax.swing.KeyStroke.getKeyStroke(hotkey.getKeyCode(), hotkey.getModifiers()))
                .append("  ").append(hotkey.getAction().getDisplayName()).append('\n');
        }
        JOptionPane.showMessageDialog(source, text.toString(), getDisplayName(), JOptionPane.PLAIN_MESSAGE);
    }
}
