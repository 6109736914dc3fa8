package veldaren;

/**
 * A text field holding a number.
 */
public class NumberField extends javax.swing.JTextField {

    /**
     * Starts at Double.MAX_VALUE, with empty text, until setValue is called.
     */
    private double value = Double.MAX_VALUE;

    /** Shows the value as it is. */
    public void setValue(double value) {
        this.value = value;
        // A value isSet rejects shows as empty text, but getValue still returns it.
        setText(jutils.StringUtils.isSet(value) ? String.valueOf(value) : "");
    }

    public double getValue() {
        return value;
    }
}
