package veldaren.sidecar;

/**
 * Marker type of a package-private constructor.
 */
final class SyntheticTag {

    /**
     * Private and never called, so no instance can exist; only null can stand for the type.
     */
    private SyntheticTag() {
    }
}
