package jcolumn.sort;

/**
 * Marks the constructors only this package's snapshot request may call.
 */
final class AccessTag {

    static final AccessTag INSTANCE = new AccessTag();

    /**
     * The private constructor keeps INSTANCE the only tag, and only this package can reach it.
     */
    private AccessTag() {
    }
}
