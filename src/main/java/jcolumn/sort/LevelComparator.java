package jcolumn.sort;

/**
 * A comparator that can be reversed.
 */
public class LevelComparator {

    /**
     * False until it is set, so a new comparator sorts in its natural direction.
     */
    private boolean reversed;

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
