package feature.rss.newswire;

/**
 * What a news source offers; each news page mode shows the sources of one capability.
 */
public enum SourceCapability {
    HEADLINES,
    BROADTAPE;

    /** The capability of the page mode (its index), or null for an unknown mode. */
    public static SourceCapability getCapabilityForMode(int mode) {
        // The mode is the constant's position: 0 is HEADLINES, 1 is BROADTAPE, and -1 or 2 give
        // null, so reordering the constants changes the mapping.
        return mode >= 0 && mode < values().length ? values()[mode] : null;
    }
}
