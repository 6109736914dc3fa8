package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Copyable;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/** A chart's AxisMarkers, saved with it. */
public class TwsListOfMarkers extends ArrayList<TwsAxisMarker> implements Copyable<TwsListOfMarkers>, ListOfXmlables<TwsAxisMarker>,
    DontObfuscate {

    @Override
    public TwsListOfMarkers copy() {
        // Shallow copy: the markers themselves are shared with the original list.
        TwsListOfMarkers copy = new TwsListOfMarkers();
        copy.addAll(this);
        return copy;
    }

    /** Takes all markers off. */
    public void removeMarkers() {
        clear();
    }

    /** Shows every marker again. */
    public void resetMarkers() {
        for (TwsAxisMarker marker : this) {
            // Only makes markers visible again; markers taken off by removeMarkers() stay gone.
            marker.setVisible(true);
        }
    }
}
