package feature.customspread;

/**
 * A value column of a custom spread, by its index.
 */
public class SpreadValueColumn implements SpreadColumn {

    private final int index;

    /**
     * The index is the key CustomSpread.setValue stores values under.
     */
    public SpreadValueColumn(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
