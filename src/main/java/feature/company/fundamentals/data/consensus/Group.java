package feature.company.fundamentals.data.consensus;

/**
 * A named group of consensus values (EPS, revenue...) with its unit flag (M millions, P percent).
 */
public class Group {

    /**
     * Groups are matched by name alone when loading; the flag of the first record with that name
     * is kept.
     */
    private final String name;
    private final String flag;
    private final ValueList values = new ValueList();

    public Group(String name, String flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public ValueList getValues() {
        return values;
    }
}
