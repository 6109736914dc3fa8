package jcolumn;

/**
 * The column of an order's destination.
 */
public abstract class OrderDestColumn extends OrderColumn {

    protected OrderDestColumn(int id, LocalizedKey key) {
        super(id, key);
    }
}
