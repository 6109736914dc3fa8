package optionmodel;

import jclient.TopView;

/**
 * The option model's value of an option: its model price, or none.
 */
public class ModelData {

    private final double value;

    public ModelData(double value) {
        this.value = value;
    }

    /**
     * Double.MAX_VALUE is the mark for no model price; the view is not used.
     */
    public boolean isUndefined(TopView view) {
        return value == Double.MAX_VALUE;
    }

    /** The model price; Double.MAX_VALUE while there is none. */
    public double getValue(TopView view) {
        return value;
    }
}
