/*
 * Fix tag NON GTD, whose isGuaranteed returns false instead of NamedOrderType's true.
 */
package syvivio;

/**
 * The Non-Guaranteed order type.
 */
public class NonGuaranteedOrderType extends NamedOrderType {

    public NonGuaranteedOrderType() {
        super("NON GTD", "Non-Guaranteed");
    }

    @Override
    public boolean isGuaranteed() {
        return false;
    }
}
