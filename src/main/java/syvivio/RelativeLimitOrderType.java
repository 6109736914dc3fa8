/*
 * Fix tag REL LMT with long name Relative Limit, and isRelative answers true.
 */
package syvivio;

/**
 * The Relative Limit order type.
 */
public class RelativeLimitOrderType extends NamedOrderType {

    public RelativeLimitOrderType() {
        super("REL LMT", "Relative Limit");
    }

    @Override
    public boolean isRelative() {
        return true;
    }
}
