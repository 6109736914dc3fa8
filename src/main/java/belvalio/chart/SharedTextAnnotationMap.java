package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

/** TextAnnotations by graph name (and bar size), kept for one chart or shared by all. */
public class SharedTextAnnotationMap extends SharedBaseGraphMap<TwsListOfTextAnnotations, TwsTextAnnotation> {

    @Override
    protected TwsListOfTextAnnotations createList() {
        // Gives the base map a new empty list of this map's own type.
        return new TwsListOfTextAnnotations();
    }

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        // Values are saved and read back as whole text annotation lists.
        return new Class<?>[] {TwsListOfTextAnnotations.class};
    }
}
