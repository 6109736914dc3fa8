package syvivio;

/**
 * The Market on Open order type.
 */
public class MooOrderType extends NamedOrderType {

    public MooOrderType() {
        super("MOO", "Market on Open");
    }

    /**
     * Open/close flag only, the same as the on-close types.
     */
    @Override
    public boolean isOpenClose() {
        return true;
    }
}
