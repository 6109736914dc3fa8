package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.selector.SelectorState;

/**
 * The contract menus shown, with the key lists each registered: directed, combo, non-matching and
 * SLB entries, and the keys of each combo submenu.
 */
public class MenuRegistry {

    /**
     * Keyed by the host or combo menu object; registering again under the same key replaces all of
     * its lists.
     */
    private final Map<Object, Map<String, List<String>>> menus = new HashMap<>();

    public MenuRegistry getRegistry() {
        return this;
    }

    public void register(Object host, SelectorState state, List<String> directed, List<String> combo,
            List<String> nonMatching, List<String> slb) {
        Map<String, List<String>> keys = new HashMap<>();
        keys.put("directed", directed);
        keys.put("combo", combo);
        keys.put("non-matching", nonMatching);
        keys.put("slb", slb);
        menus.put(host, keys);
    }

    /**
     * Stores only a combo list; using this for a registered host drops its other lists.
     */
    public void registerCombo(Object menu, SelectorState state, List<String> keys) {
        Map<String, List<String>> m = new HashMap<>();
        m.put("combo", keys);
        menus.put(menu, m);
    }

    /** The keys of one list of the menu; empty when none was registered. */
    public List<String> getKeys(Object host, String list) {
        Map<String, List<String>> keys = menus.get(host);
        // A registered list is returned itself, so changes reach the registry; the empty fallback
        // is new and not stored.
        return keys == null || keys.get(list) == null ? new ArrayList<>() : keys.get(list);
    }
}
