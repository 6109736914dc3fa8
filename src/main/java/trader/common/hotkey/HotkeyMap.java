/*
 * Maps action names to key strokes in binding order; binding an action again replaces its key, and
 * an unbound action gives null.
 */
package trader.common.hotkey;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The keys bound to actions, by action name.
 */
public class HotkeyMap {
    private final Map<String, KeyStroke> keys = new LinkedHashMap<>();

    public void bind(String action, KeyStroke key) {
        keys.put(action, key);
    }

    public KeyStroke getKey(String action) {
        return keys.get(action);
    }
}
