package jcolumn;

/**
 * Matches shared ticker and shared order columns
 * 
 */
final class SharedColumnFilter implements ColumnFilter {

    @Override
    public boolean accept(Column column) {
        // Matches either shared ticker or shared order columns; every other column type is
        // rejected.
        return (column instanceof SharedTickerColumn || column instanceof SharedOrderColumn);
    }
}
