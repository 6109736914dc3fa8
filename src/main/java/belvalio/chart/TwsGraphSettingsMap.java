/*
 * Keeps a chart's graph settings in a TreeMap, so iteration follows GraphKey order, and tells the
 * XML layer its key and value classes. The wrapper methods pass straight to the map.
 * getPrimaryGraph scans the values in key order for a graph flagged main. deepCopy and normalize
 * both rebuild the contents: the first fills a new map with copied values, and the second refills
 * this map after graphs may have changed their own keys.
 */
package belvalio.chart;

import java.util.TreeMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/** A chart's graphs by key. */
public class TwsGraphSettingsMap extends TreeMap<GraphKey, TwsGraphSettings> implements MapOfXmlables<GraphKey>,
    DontObfuscate {

    @Override
    public Class<GraphKey> getKeyClass() {
        return GraphKey.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return new Class<?>[] {TwsGraphSettings.class};
    }

    public TwsGraphSettings getGraph(GraphKey key) {
        return get(key);
    }

    public TwsGraphSettings removeGraph(GraphKey key) {
        return remove(key);
    }

    /** The main graph, or null. */
    public TwsGraphSettings getPrimaryGraph() {
        // Values come in key order, so if several graphs are flagged main, the one under the
        // lowest key is returned; an empty map gives null.
        for (TwsGraphSettings graph : values()) {
            if (graph.isMainGraph()) {
                return graph;
            }
        }
        return null;
    }

    public void clearGraphs() {
        clear();
    }

    public boolean hasNoGraphs() {
        return isEmpty();
    }

    /** Copies of every graph, under the same keys. */
    public TwsGraphSettingsMap deepCopy() {
        TwsGraphSettingsMap copy = new TwsGraphSettingsMap();
        for (java.util.Map.Entry<GraphKey, TwsGraphSettings> e : entrySet()) {
            // copy is called on each value, so a null value would throw here; the keys themselves
            // are shared with the original map.
            copy.put(e.getKey(), e.getValue().copy());
        }
        return copy;
    }

    /** Files every graph under its own key again (after graphs changed). */
    public void normalize() {
        // The values are taken into an array before clear(), because clear also empties the live
        // values view; if two graphs now report the same key, the later one put replaces the
        // earlier, leaving one.
        TwsGraphSettings[] graphs = values().toArray(new TwsGraphSettings[0]);
        clear();
        for (TwsGraphSettings graph : graphs) {
            put(graph.getGraphKey(), graph);
        }
    }
}
