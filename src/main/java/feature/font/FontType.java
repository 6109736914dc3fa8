package feature.font;

import java.awt.Font;

/**
 * The kinds of text whose font the user can choose, each with its current font.
 */
public enum FontType {
    DAILY_LINEUP,
    MOSAIC,
    NEWS,
    ORDER_ENTRY;

    private static final Font DEFAULT = new Font(Font.DIALOG, Font.PLAIN, 12);

    /**
     * One per constant, shared by every user of that kind; null falls back to DEFAULT.
     */
    private Font font;

    public Font font() {
        return font != null ? font : DEFAULT;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
