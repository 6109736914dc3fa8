/*
 * Fix tag COMBO MKT with long name Combo Market, and both isCombo and isAdaptive answer true.
 */
package syvivio;

/**
 * The Combo Market order type.
 */
public class ComboMarketOrderType extends NamedOrderType {

    public ComboMarketOrderType() {
        super("COMBO MKT", "Combo Market");
    }

    @Override
    public boolean isCombo() {
        return true;
    }

    @Override
    public boolean isAdaptive() {
        return true;
    }
}
