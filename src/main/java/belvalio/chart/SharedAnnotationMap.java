package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

/** ChartAnnotations by graph name (and bar size), kept for one chart or shared by all. */
public class SharedAnnotationMap extends SharedBaseGraphMap<TwsListOfAnnotations, TwsChartAnnotation> {

    @Override
    protected TwsListOfAnnotations createList() {
        // Gives the base map a new empty list of this map's own type.
        return new TwsListOfAnnotations();
    }

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        // Values are saved and read back as whole annotation lists.
        return new Class<?>[] {TwsListOfAnnotations.class};
    }
}
