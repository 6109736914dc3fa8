package obtator.download.util;

/**
 * Marks the package constructor of a job made by its scheduler.
 */
final class ConstructorMarker {
    /**
     * Cannot be made outside this class, so only its type can appear in parameter lists.
     */
    private ConstructorMarker() {
    }
}
