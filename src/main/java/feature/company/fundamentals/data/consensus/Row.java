package feature.company.fundamentals.data.consensus;

/**
 * One statistic (Mean, High, Low, NumOfEst...) with its values by period.
 */
public class Row {

    private final String name;
    private final CellList cells = new CellList();

    /**
     * The name is the text before '=' in a statistic; cells follow in text order.
     */
    public Row(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CellList getCells() {
        return cells;
    }
}
