package veldaren.layout;

/**
 * Where a cell sits in a grid: its row and column and how many of each it spans.
 */
public class GridCellConstraints {

    private final int row;
    private final int rowSpan;
    private final int column;
    private final int columnSpan;

    /**
     * Arguments go row, rowSpan, column, columnSpan, each span after its start; values are stored
     * unchecked.
     */
    public GridCellConstraints(int row, int rowSpan, int column, int columnSpan) {
        this.row = row;
        this.rowSpan = rowSpan;
        this.column = column;
        this.columnSpan = columnSpan;
    }

    public int getRow() {
        return row;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColumn() {
        return column;
    }

    public int getColumnSpan() {
        return columnSpan;
    }
}
