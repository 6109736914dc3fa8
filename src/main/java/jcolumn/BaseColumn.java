package jcolumn;

public class BaseColumn extends Column {

    public BaseColumn() {
        super();
    }

    public jcolumn.style.DecorationSpec[] getStyles() {
        return null;
    }

    public jcolumn.style.DecorationSpec[] getStyleArray() {
        return null;
    }

    public void addStyle(jcolumn.style.DecorationSpec arg0) {
    }

    public void clearStyles() {
    }
}
