package veldaren.spinner;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner of whole numbers that remembers whether it was changed since it was last marked.
 */
public class NumberSpinner extends JSpinner {

    private boolean modified;

    public NumberSpinner(int value, int step) {
        // Range 0 to Integer.MAX_VALUE. A negative starting value makes SpinnerNumberModel throw
        // IllegalArgumentException.
        super(new SpinnerNumberModel(value, 0, Integer.MAX_VALUE, step));
        // Every value change sets the flag, including setValue from code; only setModified(false)
        // clears it.
        addChangeListener(e -> modified = true);
    }

    public int getIntValue() {
        return ((Number) getValue()).intValue();
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
