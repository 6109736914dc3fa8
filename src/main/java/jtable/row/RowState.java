package jtable.row;

public class RowState {

    public Object getViewMode() {
        return null;
    }
}
