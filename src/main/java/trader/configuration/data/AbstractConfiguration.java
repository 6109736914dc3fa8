/*
 * Holds one shared configuration, made when the class loads, that hands the same feature selector
 * and configuration navigator to every caller.
 */
package trader.configuration.data;

import feature.selector.FeatureSelector;

/** The global configuration: its features and its configuration tree. */
public class AbstractConfiguration {

    /**
     * Created eagerly, so current() never returns null.
     */
    private static final AbstractConfiguration CURRENT = new AbstractConfiguration();

    private final FeatureSelector features = new FeatureSelector();
    private final ConfigNavigator navigator = new ConfigNavigator();

    public static AbstractConfiguration current() {
        return CURRENT;
    }

    public FeatureSelector features() {
        return features;
    }

    public ConfigNavigator navigator() {
        return navigator;
    }
}
