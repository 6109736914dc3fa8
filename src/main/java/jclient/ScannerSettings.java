/*
 * Holds one HashMap of filters; filters() returns the map itself, so callers add and remove
 * entries on it directly.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

import scanner.filter.AbstractFilter;

/**
 * The market scanner's filters, by key.
 */
public class ScannerSettings {

    private final Map<Object, AbstractFilter> filters = new HashMap<>();

    public Map<Object, AbstractFilter> filters() {
        return filters;
    }
}
