/*
 * Maps string keys to integer inflate values in insertion order and caps the map at 30 entries.
 * getValueClasses reports Integer as the only value type.
 */
package chart.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Map of inflate values, keeping at most the 30 latest entries
 */
public class BarInflateMap extends LinkedHashMap<String,Integer> implements DontObfuscate, MapOfXmlables<String>{

    private static final Class<?> [] valueTypes = new Class<?>[] { Integer.class };

    private static final int maxEntries = 30;

    public BarInflateMap() {
    }

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return valueTypes;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
        // LinkedHashMap calls this after each insertion: with 30 entries held, adding a 31st gives
        // size 31 > 30, so the oldest inserted entry is dropped.
        return size() > maxEntries;
    }
}
