package feature.details.order.ui;

/**
 * Lays itself out for the width it is given.
 */
public interface WidthAware {

    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    void setAvailableWidth(int width);
}
