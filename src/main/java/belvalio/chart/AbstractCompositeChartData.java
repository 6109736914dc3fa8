/*
 * Keeps the legs of a composite contract in a list of its own and builds the contract's identifier
 * from them.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument;

/** A charted contract made of legs. */
public abstract class AbstractCompositeChartData {

    private final List<Instrument> legs = new ArrayList<Instrument>();

    protected AbstractCompositeChartData(List<Instrument> legs) {
        // Copies the given legs, so later changes to the caller's list do not reach this object;
        // getLegs hands out this internal list.
        this.legs.addAll(legs);
    }

    public List<Instrument> getLegs() {
        return legs;
    }

    /** The legs' identifiers joined by "+". */
    public String getIdentifier() {
        StringBuilder sb = new StringBuilder();
        for (Instrument leg : legs) {
            // The separator goes only after text already written: legs A and B give A+B.
            sb.append(sb.length() > 0 ? "+" : "").append(leg.getIdentifier());
        }
        return sb.toString();
    }
}
