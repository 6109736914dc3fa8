/*
 * Adds nothing to OrderColumn; its one constructor only passes the id and key up.
 */
package jcolumn;

public abstract class NonEditableOrderColumn extends OrderColumn {

    protected NonEditableOrderColumn(int id, LocalizedKey key) {
        super(id, key);
    }








}
