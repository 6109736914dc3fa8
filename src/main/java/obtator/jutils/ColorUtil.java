package obtator.jutils;

import java.awt.Color;

/**
 * Colour helpers.
 */
public class ColorUtil {

    /** Lightens a colour so that it stays readable on a dark background; null stays null. */
    public static Color adjust(Color color) {
        // Each brighter step divides a channel by 0.7, capped at 255: a channel of 100 becomes
        // 142, then 202.
        return color == null ? null : color.brighter().brighter();
    }
}
