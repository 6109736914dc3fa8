/*
 * Fix tag UNDEFINED, whose isGuaranteed returns false instead of NamedOrderType's true.
 */
package syvivio;

/**
 * The Undefined order type.
 */
public class UndefinedOrderType extends NamedOrderType {

    public UndefinedOrderType() {
        super("UNDEFINED", "Undefined");
    }

    @Override
    public boolean isGuaranteed() {
        return false;
    }
}
