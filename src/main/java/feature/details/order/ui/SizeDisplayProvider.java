package feature.details.order.ui;

import belvalio.SizeDisplayType;

/**
 * Tells how sizes are shown.
 */
public interface SizeDisplayProvider {

    /**
     * The only abstract method, so a lambda or method reference can implement it.
     */
    SizeDisplayType getSizeDisplayType();
}
