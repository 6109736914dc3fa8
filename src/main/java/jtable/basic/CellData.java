package jtable.basic;

/**
 * What a table cell shows: its value.
 */
public class CellData {

    /**
     * May be null; getText then shows "".
     */
    private final Object value;

    public CellData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
