package belvalio;

import java.util.Hashtable;

import mivalia.DontObfuscate;
import mivalia.ISimpleMap;

/**
 * The window configurations of a settings, keyed by normalized window name and slot.
 */
public class WindowConfigurationMap extends Hashtable<String, WindowConfiguration> implements ISimpleMap, DontObfuscate {

    /** "Main Window" in slot "2" gives "main_window.2"; a null or empty slot gives the name alone. */
    public static String makeKey(String name, String slot) {
        String key = WindowsSettings.normalizeName(name);
        // Null and empty slots give the same key, so those configurations share one entry.
        return slot == null || slot.length() == 0 ? key : key + "." + slot;
    }

    public Object findConfiguration(String name, String slot) {
        // Null when no configuration is stored under the key.
        return get(makeKey(name, slot));
    }

    public boolean containsConfiguration(String name, String slot) {
        return containsKey(makeKey(name, slot));
    }

    public WindowConfiguration putConfiguration(String name, String slot, WindowConfiguration configuration) {
        // Returns the configuration previously under the key, or null; a null configuration throws
        // NullPointerException.
        return put(makeKey(name, slot), configuration);
    }

    @Override
    public String getPackageName() {
        return "belvalio";
    }
}
