package trader.action;

import trader.common.hotkey.HotkeyMap;

/**
 * The program's actions and the keys bound to them.
 */
public class ActionManager {
    /**
     * One hotkey map per manager, made with it and never replaced.
     */
    private final HotkeyMap hotkeyMap = new HotkeyMap();

    public HotkeyMap getHotkeyMap() {
        return hotkeyMap;
    }
}
