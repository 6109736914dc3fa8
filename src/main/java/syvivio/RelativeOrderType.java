/*
 * Fix tag REL with long name Relative, and isRelative answers true.
 */
package syvivio;

/**
 * The Relative order type.
 */
public class RelativeOrderType extends NamedOrderType {

    public RelativeOrderType() {
        super("REL", "Relative");
    }

    @Override
    public boolean isRelative() {
        return true;
    }
}
