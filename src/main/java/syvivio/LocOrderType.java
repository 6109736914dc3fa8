package syvivio;

/**
 * The Limit on Close order type.
 */
public class LocOrderType extends NamedOrderType {

    public LocOrderType() {
        super("LOC", "Limit on Close");
    }

    /**
     * One of the three types grouped by isOpenClose, with MOC and MOO.
     */
    @Override
    public boolean isOpenClose() {
        return true;
    }
}
