package feature.company.fundamentals.data.consensus;

/**
 * A row of the annual estimate summary: its label and cell rows.
 */
public class EstimateRow {

    private final String label;
    /**
     * Statistic rows, each with its cells by period, filled by readRows.
     */
    private final CellRowList cellRows = new CellRowList();

    public EstimateRow(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public CellRowList getCellRows() {
        return cellRows;
    }
}
