package trader.common.data;

import java.util.Set;

import jfix.ItemType;

/**
 * Where a combo is built: the underlying's name and the currency of its legs.
 */
public class Destination {

    private final String name;
    private final String currency;

    public Destination(String name, String currency) {
        this.name = name;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    /** A fallback destination stands for a default the user did not pick. */
    public boolean isFallback() {
        // Always false in this class.
        return false;
    }

    public boolean isAvailable(ItemType type) {
        // Every item type counts as available in this class.
        return true;
    }

    /** True when the destination's name is among the exchanges. */
    public boolean isRoutableTo(Set<String> exchanges, ItemType type) {
        // Matches the name exactly as given; the item type is not consulted.
        return exchanges.contains(name);
    }
}
