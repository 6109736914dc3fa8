/*
 * Sortable ticker columns filed under the bond group; subclasses supply both ids.
 */
package jcolumn;

public abstract class BondColumn extends jcolumn.sort.SnapshotSortableTickerColumn {

    protected BondColumn(int id, int serverId) {
        super(id, serverId, ColumnGroup.BOND);
    }
}
