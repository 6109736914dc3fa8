package feature.desktop;

/**
 * Marker type of a package-private constructor.
 */
final class AccessMarker {

    /**
     * Private constructor, so no instance can be made and only null can be passed.
     */
    private AccessMarker() {
    }
}
