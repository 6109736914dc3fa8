/*
 * A copyable list of the chart's text annotations that the XML layer saves as a list of its
 * elements.
 */
package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Copyable;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/** A chart's TextAnnotations, saved with it. */
public class TwsListOfTextAnnotations extends ArrayList<TwsTextAnnotation> implements Copyable<TwsListOfTextAnnotations>, ListOfXmlables<TwsTextAnnotation>,
    DontObfuscate {

    @Override
    public TwsListOfTextAnnotations copy() {
        // The copy is shallow: the new list holds the same annotation objects, so changing one
        // through either list shows in both.
        TwsListOfTextAnnotations copy = new TwsListOfTextAnnotations();
        copy.addAll(this);
        return copy;
    }
}
