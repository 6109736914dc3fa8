package jcolumn.sort;

public class LevelComparator {

    public boolean isReversed() {
        return false;
    }

    public void setReversed(boolean arg0) {
    }
}
