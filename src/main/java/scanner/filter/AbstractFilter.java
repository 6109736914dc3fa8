package scanner.filter;

/**
 * A filter of a market scanner: its value as the user set it.
 */
public class AbstractFilter {

    /**
     * Kept as the user's text and never changed after construction.
     */
    private final String value;

    public AbstractFilter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
