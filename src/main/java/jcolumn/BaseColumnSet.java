package jcolumn;

public class BaseColumnSet {

    public void configure(jcolumn.Columns columns) {
    }

    public jcolumn.Layout createSummaryLayout() {
        return null;
    }

    public jcolumn.Layout createLayout() {
        return null;
    }

    public void configureExtra(jcolumn.Columns columns) {
    }

    public boolean isBitSet(int id) {
        return false;
    }

    public jcolumn.Layout buildHeaderLayout() {
        return null;
    }

    public jcolumn.Layout buildLayout() {
        return null;
    }

    public void addColumns(jcolumn.Columns availableColumns) {
    }

    public boolean isSortable() {
        return false;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isFlagged() {
        return false;
    }

    public void addAvailableColumns(jcolumn.Columns availableColumns) {
    }

    public void addDefaultColumns(jcolumn.Columns cols) {
    }

    public BaseColumnSet() {
    }

    public BaseColumnSet(String arg0, int[] arg1, int[] arg2) {
    }
}
