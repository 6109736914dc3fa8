package trader.common.hotkey;

import java.util.HashMap;
import java.util.Map;

import belvalio.AttachedOrderData2;

import jclient.Order;

/**
 * The order hotkeys' attached-order presets, by predefined setting.
 */
public class HotkeyManager {

    private final Map<Integer, AttachedOrderData2> presets = new HashMap<>();

    public void setPreset(int setting, AttachedOrderData2 preset) {
        // A later preset for the same setting replaces the earlier one.
        presets.put(setting, preset);
    }

    /** The preset of the setting for the order, or null. */
    public AttachedOrderData2 findHotkey(Order order, int setting) {
        // Only the setting selects the preset; the order is not consulted.
        return presets.get(setting);
    }
}
