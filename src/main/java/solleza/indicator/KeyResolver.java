package solleza.indicator;

import com.ib.support.indicator.IndicatorSettings;

/** Names an indicator's graphs: a key for the graph, then one name per output line. */
interface KeyResolver {

    String buildKey(int graphId, String variant, String name);

    /** One name per output of the indicator (at least one). */
    default String[] resolveNames(IndicatorBridge bridge, String key, IndicatorSettings settings) {
        // An indicator reporting zero outputs still gets one name, the key alone, and getOutput is
        // never called.
        int count = Math.max(1, bridge.getOutputCount());
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // With one output the key is the name. With more, each output's name is appended, as
            // in "key.name".
            names[i] = count == 1 ? key : key + "." + bridge.getOutput(i).getName();
        }
        return names;
    }
}
