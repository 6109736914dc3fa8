package trader.common;

/**
 * How many windows of a kind may be open at once.
 */
public class Capacity {

    private final int size;

    public Capacity(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public boolean allows(int count) {
        // Strictly less: with size 3, counts 0 to 2 allow another window, 3 does not.
        return count < size;
    }
}
