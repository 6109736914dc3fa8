package syvivio;

/**
 * The Default order type.
 */
public class DefaultOrderType extends NamedOrderType {

    public DefaultOrderType() {
        // No flags are overridden; only the names and the guaranteed answer come from
        // NamedOrderType.
        super("DEFAULT", "Default");
    }
}
