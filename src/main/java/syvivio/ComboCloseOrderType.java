package syvivio;

/**
 * The Combo Close order type.
 */
public class ComboCloseOrderType extends NamedOrderType {

    public ComboCloseOrderType() {
        super("COMBO CLOSE", "Combo Close");
    }

    /**
     * Only the combo flag is overridden; every other flag keeps OrderType's answer.
     */
    @Override
    public boolean isCombo() {
        return true;
    }
}
