package feature.details.common;

/**
 * Holds the row context of the order a view shows.
 */
public interface RowContextSource {

    /**
     * The context of the order the view shows when called.
     */
    RowContext getRowContext();

    void destroy();
}
