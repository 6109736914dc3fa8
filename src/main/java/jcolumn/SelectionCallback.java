package jcolumn;

public class SelectionCallback {

    public SelectionCallback() {
    }

    public SelectionCallback(jcolumn.SelectorMenuListener arg0) {
    }
}
