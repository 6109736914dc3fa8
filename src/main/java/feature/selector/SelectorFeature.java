package feature.selector;

/**
 * Switchable features of the selector menus.
 */
public enum SelectorFeature {
    /**
     * The only switchable feature of the selector menus.
     */
    SMART_SUFFIX
}
