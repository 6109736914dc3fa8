package jcolumn;

/**
 * Texts shown in column cells.
 */
public final class ColumnTexts {

    /** The marker of the flow line's marker column. */
    public static final String MARKER = "\u25B6";

    private ColumnTexts() {
    }
}
