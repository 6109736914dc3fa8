package syvivio;

/**
 * The Fill or Kill order type.
 */
public class FokOrderType extends NamedOrderType {

    /**
     * FOK is both the fix tag and the short name; no flags are overridden.
     */
    public FokOrderType() {
        super("FOK", "Fill or Kill");
    }
}
