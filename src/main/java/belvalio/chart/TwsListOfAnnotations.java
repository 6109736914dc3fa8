/*
 * A copyable list of the chart's annotations that the XML layer saves as a list of its elements.
 */
package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Copyable;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/** A chart's ChartAnnotations, saved with it. */
public class TwsListOfAnnotations extends ArrayList<TwsChartAnnotation> implements Copyable<TwsListOfAnnotations>, ListOfXmlables<TwsChartAnnotation>,
    DontObfuscate {

    @Override
    public TwsListOfAnnotations copy() {
        // The copy is shallow: the new list holds the same annotation objects, so changing an
        // annotation through one list shows in the other.
        TwsListOfAnnotations copy = new TwsListOfAnnotations();
        copy.addAll(this);
        return copy;
    }
}
