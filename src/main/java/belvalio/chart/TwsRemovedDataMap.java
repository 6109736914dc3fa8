package belvalio.chart;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.ListOfStrings;
import mivalia.MapOfXmlables;

/** The bar times the user removed from each graph, by graph name. */
public class TwsRemovedDataMap extends HashMap<String, ListOfStrings> implements MapOfXmlables<String>,
    DontObfuscate {

    /**
     * String keys and ListOfStrings values, as MapOfXmlables reports them. HashMap keeps no order
     * of graphs.
     */
    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return new Class<?>[] {ListOfStrings.class};
    }
}
