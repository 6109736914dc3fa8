package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's preferences: the tags given to contracts (by contract id).
 */
public class Preferences {

    /**
     * The live map is returned, so callers edit the tags directly.
     */
    private final Map<String, String> tagMap = new HashMap<>();
    /**
     * Starts false.
     */
    private boolean orderDesignEnabled;

    public Map<String, String> getTagMap() {
        return tagMap;
    }

    public boolean isOrderDesignEnabled() {
        return orderDesignEnabled;
    }

    public void setOrderDesignEnabled(boolean orderDesignEnabled) {
        this.orderDesignEnabled = orderDesignEnabled;
    }
}
