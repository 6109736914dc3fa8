package feature.mt.shared.history;

/** Where a price adjustment comes from (a dividend, a split...). */
public class AdjustmentSource {

    private final String name;

    /**
     * The name is kept as given; nothing checks it for null.
     */
    public AdjustmentSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
