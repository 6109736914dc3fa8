package feature.configure.plugins.generic;

/** Names of the configuration tree's standard nodes. */
public class PluginNodes {
    /**
     * A compile-time constant: callers inline it and must be recompiled after a change.
     */
    public static final String SETTINGS = "Settings";
}
