package jcolumn.sort;

/**
 * Gives the icon a table header shows for a column.
 */
public abstract class HeaderIconProvider {

    /**
     * Every provider has to supply an icon for the table and width it is called with.
     */
    public abstract javax.swing.Icon getHeaderIcon(javax.swing.JTable table, int width, int ix, int flags);
}
