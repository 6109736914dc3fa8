package syvivio;

/**
 * The Market on Close order type.
 */
public class MocOrderType extends NamedOrderType {

    public MocOrderType() {
        super("MOC", "Market on Close");
    }

    /**
     * One of the three open/close types, with LOC and MOO.
     */
    @Override
    public boolean isOpenClose() {
        return true;
    }
}
