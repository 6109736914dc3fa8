/*
 * Holds a consensus item without periods: its name, its unit flag, and a statistic row list that
 * starts empty and is filled through the live list getRows returns.
 */
package feature.company.fundamentals.data.consensus;

/**
 * A consensus item without periods (target price, recommendation...).
 */
public class SummaryItem {

    private final String name;
    private final String flag;
    private final RowList rows = new RowList();

    public SummaryItem(String name, String flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public RowList getRows() {
        return rows;
    }
}
