/*
 * Fix tag COMBO REL with long name Combo Relative, and both isCombo and isRelative answer true.
 */
package syvivio;

/**
 * The Combo Relative order type.
 */
public class ComboRelativeOrderType extends NamedOrderType {

    public ComboRelativeOrderType() {
        super("COMBO REL", "Combo Relative");
    }

    @Override
    public boolean isCombo() {
        return true;
    }

    @Override
    public boolean isRelative() {
        return true;
    }
}
