package belvalio.chart;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/** The height of each subplot of a chart, by name; 0 for one never sized. */
public class SubPlotHeightMap extends HashMap<String, Integer> implements MapOfXmlables<String>, DontObfuscate {

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return new Class<?>[] {Integer.class};
    }

    @Override
    public Integer get(Object key) {
        Integer height = super.get(key);
        // A missing name reads as 0, so only containsKey tells an unsized subplot from a zero
        // height.
        return height == null ? Integer.valueOf(0) : height;
    }
}
