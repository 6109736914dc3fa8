package norrivio.attribs.hedging;

import jcolumn.style.DecorationSpec;

/**
 * A kind of hedge an order is attached with; its decoration marks the hedge's rows.
 */
public interface HedgingType {

    DecorationSpec[] getDecoration();

    /**
     * Always null, since a field of an interface is implicitly static final.
     */
    norrivio.attribs.hedging.HedgingType KEY = null;
}
