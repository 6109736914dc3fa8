package feature.desktop;

import java.awt.Rectangle;

/**
 * Told when a highlight moves (screen rectangle) or goes off (null).
 */
public interface HighlightListener {

    /**
     * A null rect means the highlight is off, so implementations must accept null.
     */
    void highlightChanged(Rectangle rect);
}
