package feature.configure.plugins.generic;

/**
 * Names of the configurable parts (plugins) and their variants.
 */
public final class PluginKeys {

    /**
     * Joined with a variant as a "part/variant" id, e.g. attachedOrders/simple.
     */
    public static final String ATTACHED_ORDERS = "attachedOrders";
    public static final String EXTENDED = "extended";
    public static final String SIMPLE = "simple";

    private PluginKeys() {
    }
}
