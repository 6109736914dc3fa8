package feature.company.fundamentals.data.consensus;

/**
 * One statistic value for a period (CURR, 1WA, 1MA...).
 */
public class Cell {

    private final String period;
    private final Double value;

    /**
     * The value may be null; readRows always supplies a parsed Double.
     */
    public Cell(String period, Double value) {
        this.period = period;
        this.value = value;
    }

    public String getPeriod() {
        return period;
    }

    public Double getValue() {
        return value;
    }
}
