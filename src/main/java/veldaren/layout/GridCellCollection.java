package veldaren.layout;

/**
 * The rows and columns of a grid: per row its gap above, its share of spare height and its
 * preferred, minimum and maximum heights; per column its share of the width.
 */
public class GridCellCollection {

    private final int rows;
    private final int columns;
    private final int[] rowGap;
    private final int[] rowWeight;
    private final int[] rowOrder;
    private final int[] preferredHeight;
    private final int[] minimumHeight;
    private final int[] maximumHeight;
    private final int[] spacingBefore;
    private final int[] spacingAfter;
    private final int[] columnWeight;

    /**
     * A negative row or column count throws NegativeArraySizeException.
     */
    public GridCellCollection(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        // The arrays are sized once; a row outside 0 to rows-1 throws
        // ArrayIndexOutOfBoundsException.
        rowGap = new int[rows];
        rowWeight = new int[rows];
        rowOrder = new int[rows];
        preferredHeight = new int[rows];
        minimumHeight = new int[rows];
        maximumHeight = new int[rows];
        spacingBefore = new int[rows];
        spacingAfter = new int[rows];
        columnWeight = new int[columns];
        // Rows start with no upper height limit and every column with weight 1, so columns share
        // width equally.
        java.util.Arrays.fill(maximumHeight, Integer.MAX_VALUE);
        java.util.Arrays.fill(columnWeight, 1);
    }

    public int getRowCount() {
        return rows;
    }

    public int getColumnCount() {
        return columns;
    }

    /** Gap above the row, its share of spare height, and its place in the shrinking order. */
    public void setRowLayout(int row, int gap, int weight, int order) {
        rowGap[row] = gap;
        rowWeight[row] = weight;
        rowOrder[row] = order;
    }

    public void setRowHeights(int row, int preferred, int minimum, int maximum) {
        preferredHeight[row] = preferred;
        minimumHeight[row] = minimum;
        maximumHeight[row] = maximum;
    }

    /**
     * Changes only the maximum; preferred and minimum heights stay.
     */
    public void setRowMaximum(int row, int maximum) {
        maximumHeight[row] = maximum;
    }

    public void setRowSpacing(int row, int before, int after) {
        spacingBefore[row] = before;
        spacingAfter[row] = after;
    }

    /** The column's share of the width; spanning columns add their weights. */
    public void setColumnWeight(int column, int span, int weight) {
        // Each column in the span gets the same weight, and the span stops at the last column:
        // with 5 columns, a span of 3 from column 4 sets only column 4.
        for (int c = column; c < Math.min(columns, column + span); c++) {
            columnWeight[c] = weight;
        }
    }

    public int getRowGap(int row) {
        // The gap includes the spacing before: gap 4 and spacing 2 give 6.
        return rowGap[row] + spacingBefore[row];
    }

    public int getRowSpacingAfter(int row) {
        return spacingAfter[row];
    }

    public int getRowWeight(int row) {
        return rowWeight[row];
    }

    public int getRowOrder(int row) {
        return rowOrder[row];
    }

    public int getPreferredHeight(int row) {
        return preferredHeight[row];
    }

    public int getMinimumHeight(int row) {
        return minimumHeight[row];
    }

    public int getMaximumHeight(int row) {
        return maximumHeight[row];
    }

    public int getColumnWeight(int column) {
        return columnWeight[column];
    }
}
