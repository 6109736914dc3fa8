package feature.selector;

/** Features the user can switch on and off. */
public enum Features {
    /**
     * FeatureSelector keeps the switched-on features in an EnumSet.
     */
    SETTINGS_ACCESS
}
