package chart.settings;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/** The layout (config index) chosen for each step and period, as the settings file writes it. */
public class ConfigIndexMap extends HashMap<String, Integer> implements MapOfXmlables<String>, DontObfuscate {

    /**
     * Keys are the "step/period" strings and values are Integer layout indexes. The value classes
     * must stay in line with that.
     */
    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return new Class<?>[] {Integer.class};
    }
}
