package trader.common.document;

/**
 * Something that releases what it holds when it is no longer used.
 */
public interface Destroyable {

    /**
     * Called once the object is no longer used.
     */
    void destroy();
}
