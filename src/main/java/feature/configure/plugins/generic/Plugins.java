package feature.configure.plugins.generic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variants chosen for the configurable parts.
 */
public class Plugins {

    /** The variants chosen, by part. */
    public static class Selection {
        private final Map<String, String> chosen = new LinkedHashMap<>();

        /** Chooses the variant id ("part/variant"). */
        public void select(String pluginId) {
            // Splits at the first slash: "attachedOrders/simple" gives part attachedOrders and
            // variant simple. An id without a slash throws StringIndexOutOfBoundsException.
            int slash = pluginId.indexOf('/');
            // Choosing again for the same part replaces its earlier variant.
            chosen.put(pluginId.substring(0, slash), pluginId.substring(slash + 1));
        }

        public String get(String part) {
            return chosen.get(part);
        }
    }

    private final Selection selection = new Selection();

    public Selection getSelection() {
        return selection;
    }

    /** The id of a part's variant. */
    public String find(String part, String variant) {
        return part + "/" + variant;
    }
}
