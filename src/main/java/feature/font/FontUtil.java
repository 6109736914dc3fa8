package feature.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Measures text in a font.
 */
public final class FontUtil {

    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, false);

    private FontUtil() {
    }

    /** The width of the given number of average ("0") characters in the font. */
    public static int textWidth(int characters, Font font) {
        // Rounded up: if "0" is 6.5 wide, 3 characters give 19.5, returned as 20.
        return (int) Math.ceil(font.getStringBounds("0", CONTEXT).getWidth() * characters);
    }
}
