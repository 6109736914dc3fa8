package feature.company.fundamentals.data;

/**
 * One line item of a statement (revenue, net income...): its code, description and format.
 */
public class DataItem {

    private final String code;
    private final String description;
    private final ValueFormat format;

    public DataItem(String code, String description, ValueFormat format) {
        // The code, not the description, keys this item's cells in FundamentalsData.
        this.code = code;
        this.description = description;
        this.format = format;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public ValueFormat getFormat() {
        return format;
    }
}
