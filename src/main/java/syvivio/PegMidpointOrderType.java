/*
 * Fix tag PEG MID with long name Pegged to Midpoint; isPegged answers true and the exec-inst
 * character is 'M'.
 */
package syvivio;

/**
 * The Pegged to Midpoint order type.
 */
public class PegMidpointOrderType extends NamedOrderType {

    public PegMidpointOrderType() {
        super("PEG MID", "Pegged to Midpoint");
    }

    @Override
    public boolean isPegged() {
        return true;
    }

    @Override
    public char getExecInstChar() {
        return 'M';
    }
}
