/*
 * Holds one shared registry that maps class names to plugin entries. Entries come from register,
 * or from findPlugin on the first lookup of a class not yet known. In that case the class is
 * loaded and, if it implements IBIndicator, an instance is made and its input descriptors' names
 * are joined into the entry's parameter text. The built entry is stored, so later lookups of that
 * class return the same object.
 */
package jplugin;

import java.util.HashMap;
import java.util.Map;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.PluginInfo;

import mivalia.Util;

/** Knows the indicator plugins; built-in indicators count as plugins of their own. */
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private final Registry registry = new Registry();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** The plugin entries by class name. */
    public static class Registry {

        private final Map<String, PluginInfo> plugins = new HashMap<String, PluginInfo>();

        public synchronized void register(PluginInfo info) {
            // An entry whose class name is already present replaces the earlier one.
            plugins.put(info.getClassName(), info);
        }

        /** The entry of the class; a built-in indicator gets one naming its parameters. */
        public synchronized PluginInfo findPlugin(String pluginName, String className) {
            // A registered entry is returned without loading anything. A class that loads but is
            // no IBIndicator is not stored, so each later lookup tries again and returns null.
            PluginInfo info = plugins.get(className);
            if (info == null) {
                try {
                    Class<?> cls = Class.forName(className);
                    if (IBIndicator.class.isAssignableFrom(cls)) {
                        StringBuilder params = new StringBuilder();
                        for (InputDescriptor input : ((IBIndicator) Util.newInstance(cls)).getInputDescriptors()) {
                            // A comma goes before every name but the first, so inputs named Length
                            // and Source give "Length,Source".
                            params.append(params.length() > 0 ? "," : "").append(input.getName());
                        }
                        info = new PluginInfo(pluginName, className, params.toString());
                        plugins.put(className, info);
                    }
                } catch (Exception e) {
                    // Any exception while loading the class, creating the indicator or reading its
                    // inputs ends in null instead of being thrown, and nothing is stored.
                    return null;
                }
            }
            return info;
        }
    }
}
