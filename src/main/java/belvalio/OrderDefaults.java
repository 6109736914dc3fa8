package belvalio;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's order defaults by instrument type.
 */
public class OrderDefaults {

    private final Map<String, OrderDefaultLink> links = new HashMap<>();

    public void put(String instrumentType, OrderDefault orderDefault) {
        // A second put for the same type replaces the earlier link.
        links.put(instrumentType, new OrderDefaultLink(orderDefault));
    }

    /** The link of the instrument type; exchange and account don't narrow these defaults. */
    public OrderDefaultLink findLink(String instrumentType, String exchange, String account) {
        // Null when the instrument type has no defaults.
        return links.get(instrumentType);
    }
}
