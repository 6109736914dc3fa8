package jcolumn.style;

/**
 * A decoration drawn in a cell: its text and style.
 */
public class DecorationSpec {

    /**
     * getStringValue puts this text before the cell's own.
     */
    private final String text;
    private final DecorationStyle style;

    public DecorationSpec(String text, DecorationStyle style) {
        this.text = text;
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public DecorationStyle getStyle() {
        return style;
    }
}
