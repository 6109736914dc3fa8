/*
 * Holds an immutable column heading built from a prefix, a period and a description; the nested
 * Period wraps only a name. The statement loader builds these with a null prefix and the period
 * text as the name.
 */
package feature.company.fundamentals.data;

/**
 * The heading of a statement column: prefix, period and description.
 */
public class RowInfo {

    private final String prefix;
    private final Period period;
    private final String description;

    /**
     * Nothing is checked: any argument, null included, is kept and returned unchanged by its
     * getter.
     */
    public RowInfo(String prefix, Period period, String description) {
        this.prefix = prefix;
        this.period = period;
        this.description = description;
    }

    public String getPrefix() {
        return prefix;
    }

    public Period getPeriod() {
        return period;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A statement period, e.g. "2023" or "Q3 2024".
     */
    public static class Period {

        private final String name;

        public Period(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
