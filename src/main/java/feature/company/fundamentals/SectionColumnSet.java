/*
 * Holds the two column headers of the section editor; columns and getColumnNames return the same
 * shared array.
 */
package feature.company.fundamentals;

/**
 * The columns of the section editor's table.
 */
public enum SectionColumnSet {
    DEFAULT("Section", "Shown");

    private final String[] columnNames;

    SectionColumnSet(String... columnNames) {
        this.columnNames = columnNames;
    }

    public String[] columns() {
        return columnNames;
    }

    public String[] getColumnNames() {
        return columnNames;
    }
}
