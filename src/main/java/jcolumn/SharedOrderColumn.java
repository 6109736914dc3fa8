package jcolumn;

/**
 * An order column shared by the tables of several pages.
 */
public abstract class SharedOrderColumn extends OrderColumn {

    /**
     * Passes the id and key straight to OrderColumn; adds no behaviour.
     */
    protected SharedOrderColumn(int id, LocalizedKey key) {
        super(id, key);
    }
}
