package feature.company.fundamentals.data;

/**
 * One value of a statement.
 */
public class DataCell {

    private final Double value;

    public DataCell(Double value) {
        // Null means the statement has no value here.
        this.value = value;
    }

    public Double getValue() {
        return value;
    }
}
