package veldaren.sidecar;

/**
 * Marker type of a package-private constructor.
 */
final class CoalescingMarker {

    /**
     * Never called, so no instance can exist; a parameter of this type can only be null.
     */
    private CoalescingMarker() {
    }
}
