package syvivio;

/**
 * The Combo Limit order type.
 */
public class ComboLimitOrderType extends NamedOrderType {

    public ComboLimitOrderType() {
        // COMBO LMT, space included, is the code, name and short name.
        super("COMBO LMT", "Combo Limit");
    }

    @Override
    public boolean isCombo() {
        return true;
    }
}
