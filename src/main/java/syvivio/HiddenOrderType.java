/*
 * Fix tag HID with long name Hidden, and isHidden answers true.
 */
package syvivio;

/**
 * The Hidden order type.
 */
public class HiddenOrderType extends NamedOrderType {

    public HiddenOrderType() {
        super("HID", "Hidden");
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
