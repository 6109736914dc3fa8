/*
 * Fix tag PASSV REL with long name Passive Relative; isPassive answers true and the exec-inst
 * character is 'O'.
 */
package syvivio;

/**
 * The Passive Relative order type.
 */
public class PassiveOrderType extends NamedOrderType {

    public PassiveOrderType() {
        super("PASSV REL", "Passive Relative");
    }

    @Override
    public boolean isPassive() {
        return true;
    }

    @Override
    public char getExecInstChar() {
        return 'O';
    }
}
