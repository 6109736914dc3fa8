package jhmds.data;

import java.awt.Color;

/**
 * A text and the color to show it in (null for the default color).
 */
public class ColoredText {

    private final String text;
    private final Color color;

    /**
     * Either value may be null; a null color means the default color.
     */
    public ColoredText(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public Color getColor() {
        return color;
    }
}
