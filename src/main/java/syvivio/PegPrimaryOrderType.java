/*
 * Fix tag REL PRIM with long name Pegged to Primary; both isPegged and isPrimaryPeg answer true,
 * and the exec-inst character is 'R'.
 */
package syvivio;

/**
 * The Pegged to Primary order type.
 */
public class PegPrimaryOrderType extends NamedOrderType {

    public PegPrimaryOrderType() {
        super("REL PRIM", "Pegged to Primary");
    }

    @Override
    public boolean isPegged() {
        return true;
    }

    @Override
    public boolean isPrimaryPeg() {
        return true;
    }

    @Override
    public char getExecInstChar() {
        return 'R';
    }
}
