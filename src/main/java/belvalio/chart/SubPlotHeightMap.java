package belvalio.chart;

import java.util.HashMap;

import mivalia.DontObfuscate;

/** The height of each subplot of a chart, by name; 0 for one never sized. */
public class SubPlotHeightMap extends HashMap<String, Integer> implements DontObfuscate {

    @Override
    public Integer get(Object key) {
        Integer height = super.get(key);
        return height == null ? Integer.valueOf(0) : height;
    }
}
