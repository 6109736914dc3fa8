package trader.configuration.data;

import jclient.ClientContext;
import jhotkey.HotkeyMgr;
import trader.configuration.data.button.ButtonsMgr;

/**
 * A configuration of a part of the program: its type, whether the user may edit it, its own
 * hotkeys and buttons, and what it does at start.
 */
public abstract class TraderConfig {

    private final ConfigType type;
    /**
     * A configuration is editable until setEditable(false) is called.
     */
    private boolean editable = true;
    private HotkeyMgr hotkeyMgr;
    private ButtonsMgr buttonsMgr;

    protected TraderConfig(ConfigType type) {
        this.type = type;
    }

    /**
     * The client is looked up on every call, not kept.
     */
    protected static ClientContext client() {
        return ClientContext.getInstance();
    }

    public ConfigType getType() {
        return type;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public abstract boolean isCustomizable();

    public abstract String getDisplayName();

    protected abstract HotkeyMgr createHotkeyMgr();

    protected abstract ButtonsMgr createButtonsMgr();

    /** The configuration's own hotkeys, made on first use (null when it has none). */
    public HotkeyMgr getHotkeyMgr() {
        // If createHotkeyMgr returns null, it is called again on the next use.
        if (hotkeyMgr == null) {
            hotkeyMgr = createHotkeyMgr();
        }
        return hotkeyMgr;
    }

    public ButtonsMgr getButtonsMgr() {
        // If createButtonsMgr returns null, it is called again on the next use.
        if (buttonsMgr == null) {
            buttonsMgr = createButtonsMgr();
        }
        return buttonsMgr;
    }

    /** Runs when the program has started; nothing by default. */
    public void onStartup() {
    }
}
