package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

/** AxisMarkers by graph name (and bar size), kept for one chart or shared by all. */
public class SharedMarkerMap extends SharedBaseGraphMap<TwsListOfMarkers, TwsAxisMarker> {

    @Override
    protected TwsListOfMarkers createList() {
        // Gives the base map a new empty list of this map's own type.
        return new TwsListOfMarkers();
    }

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        // Values are saved and read back as whole marker lists.
        return new Class<?>[] {TwsListOfMarkers.class};
    }
}
