/*
 * Maps bar time text to that bar's replacement data; the overrides report String keys and
 * BarReplacementData values through MapOfXmlables.
 */
package belvalio.chart;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/** The replaced bars of a chart, by bar time. */
public class BarReplacementMap extends HashMap<String, BarReplacementData> implements MapOfXmlables<String>,
    DontObfuscate {

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return new Class<?>[] {BarReplacementData.class};
    }
}
