package jtable.basic;

public class TableColumnInfo {

    public String getHeaderText() {
        return null;
    }

    public boolean isRequired() {
        return false;
    }

    public boolean shown() {
        return false;
    }
}
