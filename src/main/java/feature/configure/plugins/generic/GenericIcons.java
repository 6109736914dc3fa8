package feature.configure.plugins.generic;

/**
 * The glyphs of the generic icon font, by name.
 */
public enum GenericIcons {
    SETTINGS('\u2699');

    private final char glyph;

    GenericIcons(char glyph) {
        this.glyph = glyph;
    }

    public String getGlyph() {
        // A one-character string holding the glyph.
        return String.valueOf(glyph);
    }
}
