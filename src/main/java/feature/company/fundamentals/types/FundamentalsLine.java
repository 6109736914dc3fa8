package feature.company.fundamentals.types;

/**
 * One line of the fundamentals summary: a label and its value.
 */
public class FundamentalsLine {

    private final String label;
    private final String value;

    public FundamentalsLine(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives "label: value", e.g. "P/E: 12.3"; a null part prints as "null".
        return label + ": " + value;
    }
}
