package syvivio;

/**
 * The Normal order type.
 */
public class NormalOrderType extends NamedOrderType {

    public NormalOrderType() {
        // No flags are overridden; NORMAL is the code, name and short name.
        super("NORMAL", "Normal");
    }
}
