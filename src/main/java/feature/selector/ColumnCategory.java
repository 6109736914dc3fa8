package feature.selector;

/**
 * A category of columns in the column chooser.
 */
public class ColumnCategory {

    /**
     * Two categories with the same name are not equal, since no equals is defined.
     */
    public static final ColumnCategory OPTION = new ColumnCategory("Option");

    private final String name;

    public ColumnCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
