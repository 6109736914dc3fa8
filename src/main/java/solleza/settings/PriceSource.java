package solleza.settings;

/**
 * What a chart's bars are made of (trades, bid, ask, midpoint...), as named to the history server.
 */
public class PriceSource {

    private final String name;
    private final int type;
    private final int value;
    private final boolean allowsAll;
    private final boolean allowsNonDefault;

    /**
     * Package-private, so only PriceSources creates instances, and isDefault can compare by
     * identity.
     */
    PriceSource(String name, int type, int value, boolean allowsAll, boolean allowsNonDefault) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.allowsAll = allowsAll;
        this.allowsNonDefault = allowsNonDefault;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /** The interval id live bars of this source are routed under. */
    public int getValue() {
        return value;
    }

    public boolean allowsAllIndicators() {
        return allowsAll;
    }

    public boolean allowsNonDefaultIndicators() {
        return allowsNonDefault;
    }

    public boolean isDefault() {
        return this == PriceSources.DEFAULT;
    }

    @Override
    public String toString() {
        return name;
    }
}
