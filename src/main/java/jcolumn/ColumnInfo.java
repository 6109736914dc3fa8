package jcolumn;

/**
 * A column's header, tooltip and enabled state, read through the column itself.
 */
public class ColumnInfo {

    /**
     * Holds no copies: every getter reads the column at call time, so changes to the column show
     * at once.
     */
    private final Column column;

    public ColumnInfo(Column column) {
        this.column = column;
    }

    public String getTitle() {
        return column.getHeaderText();
    }

    public trader.common.tag.LabelTag getTip() {
        return column.getTip();
    }

    public boolean isEnabled() {
        return column.isEnabled();
    }

    public trader.common.tag.Label getHeaderLabel() {
        return column.getHeaderLabel();
    }

    public String getKey() {
        return column.getKey();
    }
}
