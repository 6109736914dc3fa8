package belvalio.chart;

import java.util.LinkedHashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/** An indicator's typed inputs by name, in the order they were set, as the settings file writes them. */
public class IndicatorParamMap extends LinkedHashMap<String, String> implements MapOfXmlables<String>, DontObfuscate {

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        // Every value is saved and read back as text, whatever its type.
        return new Class<?>[] {String.class};
    }
}
