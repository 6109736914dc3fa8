package jtable.row;

public class RowSorting {

    public int indexOf(jclient.OrderEntry arg0) {
        return 0;
    }

    public double getRowCount() {
        return 0;
    }

    public jclient.OrderEntry rowAt(int arg0) {
        return null;
    }
}
