package feature.selector.menu;

import java.awt.Color;

/**
 * How a place the user should look at is marked.
 */
public enum HighlightStyle {
    /**
     * The only style; its color is orange.
     */
    DEFAULT(Color.ORANGE);

    private final Color color;

    HighlightStyle(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
