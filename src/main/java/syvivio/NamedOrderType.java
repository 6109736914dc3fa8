package syvivio;

import jclient.Order;

/**
 * An order type known by its fix string and long name; its price is the one getPrice picks for it.
 */
abstract class NamedOrderType extends OrderType {

    private final String longName;

    /**
     * The fix tag goes to OrderType; getFixTag then serves as code, fix string, name and short
     * name.
     */
    NamedOrderType(String fixTag, String longName) {
        super(fixTag);
        this.longName = longName;
    }

    @Override
    public String getCode() {
        return getFixTag();
    }

    @Override
    public String getFixString() {
        return getFixTag();
    }

    @Override
    public String getName() {
        return getFixTag();
    }

    @Override
    public String getLongName() {
        return longName;
    }

    @Override
    public String getShortName() {
        return getFixTag();
    }

    @Override
    public String getTitle() {
        // The title is the long name, not the fix tag.
        return longName;
    }

    /**
     * Guaranteed unless a subclass says otherwise; the non-guaranteed and undefined types override
     * it.
     */
    @Override
    public boolean isGuaranteed() {
        return true;
    }

    @Override
    public String formatPrice(Order order) {
        // Calls toString on getPrice's result, so that result must not be null.
        return getPrice(order).toString();
    }
}
