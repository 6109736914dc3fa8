package feature.rss.details;

/**
 * Marks the package's own construction of its helper objects.
 */
class AccessMarker {
}
