package feature.inline;

/**
 * Marks the package's own way to reach a private constructor.
 */
final class AccessMarker {

  /**
   * Private, so no instance can be made outside this class.
   */
  private AccessMarker() {
  }
}
