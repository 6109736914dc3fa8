package trader.permticket.embed;

import veldaren.wintab.EventSource;

/**
 * Gives the parent order of a source the side the ticket chose.
 */
public class SideSelector {

    private final EventSource source;

    public SideSelector(EventSource source) {
        this.source = source;
    }

    public void select(char side) {
        // Without a parent order, the side is dropped silently.
        if (source.getParentOrder() != null) {
            source.getParentOrder().setSide(side);
        }
    }
}
