/*
 * Base class for market scanner columns. Their cells are not selectable, and they sort with one
 * ScannerComparator built on first request and reused afterwards. A click is sent to the hotkey
 * selection when a subclass turns on isMultiSelect; otherwise it goes to the normal ticker-column
 * click handling. stripPercent removes a trailing percent sign from value text.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.OrderEntry;

import jcolumn.sort.SortableModel;

import jhotkey.selection.GroupLocator;

import belvalio.WindowGroup;

import jtable.basic.RowCell;

public abstract class MarketScannerColumn extends TickerColumn {
    /**
     * Created lazily by getComparator. The owner argument is ignored, so every sortable model
     * receives this same instance.
     */
    private transient Comparator comparator = null;

    public boolean isSelectable() {
        return false;
    }

    public MarketScannerColumn(int id, int key) {
        super(id, key, ColumnLabels.MARKET_SCANNER);
    }

    public MarketScannerColumn(int id, int key, LocalizedKey label) {
        super(id, key, label);
    }

    @Override
    public Comparator getComparator(SortableModel owner) {
        if (this.comparator == null) {
            this.comparator = new ScannerComparator(this, null);
        }
        return this.comparator;
    }

    @Override
    public void handleClick(RowCell rowCell, Object value, MouseEvent e) {
        // isMultiSelect returns false here, so this branch runs only in subclasses that override
        // it.
        if (isMultiSelect() && value instanceof  OrderEntry) {
            WindowGroup group;
            if (e.getSource() instanceof Component) {
                group = GroupLocator.findGroup((Component) e.getSource());
            } else {
                group = WindowGroup.GROUP_NONE;
            }
            // GROUP_UNKNOWN is mapped to GROUP_NONE, so the selection never receives an unknown
            // group.
            group = (group == WindowGroup.GROUP_UNKNOWN) ? WindowGroup.GROUP_NONE : group;
            getContext().getHotkeyManager().getSelection().select(( OrderEntry ) value , group );
            // Returning here skips the base click handling for multi-select clicks.
            return;
        }
        super.handleClick(rowCell, value, e);
    }

    protected boolean isMultiSelect() {
        return false;
    }

    /**
     * Only one trailing "%" is removed: "12%" becomes "12" and "12%%" becomes "12%". A null value
     * throws NullPointerException.
     */
    public static String stripPercent(String value) {
        if (value.endsWith( "%" )) {
            return value.substring(0, value.length() - 1);
        }
        return value;
    }
}
