package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.DecorationSpec;

/**
 * A column whose cell is made of decorated texts: the styles collected so far.
 */
public class BaseColumn extends Column {

    private final List<DecorationSpec> styles = new ArrayList<>();

    public BaseColumn() {
        super();
    }

    public DecorationSpec[] getStyles() {
        return getStyleArray();
    }

    public DecorationSpec[] getStyleArray() {
        // A new array is made on each call, so changing it leaves the collected styles as they
        // are.
        return styles.toArray(new DecorationSpec[0]);
    }

    public void addStyle(DecorationSpec spec) {
        styles.add(spec);
    }

    public void clearStyles() {
        styles.clear();
    }
}
