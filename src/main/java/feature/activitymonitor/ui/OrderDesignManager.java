package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.OrderEntry;

/**
 * The attached-order designs of a view: each parent row with the rows of the orders attached to
 * it, from the parent down.
 */
public class OrderDesignManager {

    private final ActivityView view;
    /**
     * Keyed by the parent entry. Each list holds the parent first, then the children in the order
     * given.
     */
    private final Map<OrderEntry, List<FlatOrderDesign>> designs = new LinkedHashMap<>();

    public OrderDesignManager(ActivityView view) {
        this.view = view;
    }

    /** Makes the children the attached orders of the parent. */
    public void addDesign(OrderEntry parent, List<OrderEntry> children) {
        List<FlatOrderDesign> rows = new ArrayList<>();
        rows.add(new FlatOrderDesign(parent, true));
        for (OrderEntry child : children) {
            rows.add(new FlatOrderDesign(child, true));
        }
        // Adding a parent again replaces its earlier design.
        designs.put(parent, rows);
    }

    /** The design row of the entry, or null when it belongs to no design. */
    public FlatOrderDesign getDesign(OrderEntry entry) {
        // Answers the design's head (parent) row, even when the entry is a child. Matching is by
        // identity, not equals.
        for (List<FlatOrderDesign> rows : designs.values()) {
            for (FlatOrderDesign design : rows) {
                if (design.getEntry() == entry) {
                    return rows.get(0);
                }
            }
        }
        return null;
    }

    /** The rows of the design the entry heads or belongs to, parent first. */
    public List<FlatOrderDesign> getFlatDesigns(OrderEntry entry) {
        FlatOrderDesign root = getDesign(entry);
        // Looked up by the head's entry, so a child gets its whole design. An entry outside any
        // design gets a new empty list.
        return root == null ? new ArrayList<>() : designs.get(root.getEntry());
    }

    public boolean hasGroup(Object entry) {
        // True only for a parent entry, not a child.
        return designs.containsKey(entry);
    }

    /** The view index of the design's last row; -1 when the entry heads no design. */
    public int getLastRowIndex(OrderEntry entry, boolean includeSelf, boolean visibleOnly) {
        int last = -1;
        for (FlatOrderDesign design : rowsOf(entry)) {
            if (!visibleOnly || design.isVisible()) {
                // Rows not shown give -1 and so never win the max. A design with no shown rows
                // gives -1.
                last = Math.max(last, view.getRowIndex(design.getEntry()));
            }
        }
        return last;
    }

    /** The view index of the design's first row; -1 when the entry heads no design. */
    public int getFirstRowIndex(OrderEntry entry, boolean includeSelf, boolean visibleOnly) {
        int first = -1;
        for (FlatOrderDesign design : rowsOf(entry)) {
            int index = view.getRowIndex(design.getEntry());
            // Rows not shown in the view are skipped, so -1 means none of the design's rows is
            // shown.
            if (index >= 0 && (!visibleOnly || design.isVisible()) && (first < 0 || index < first)) {
                first = index;
            }
        }
        return first;
    }

    private List<FlatOrderDesign> rowsOf(OrderEntry entry) {
        List<FlatOrderDesign> rows = designs.get(entry);
        // Only a parent entry has rows here, so a child or unknown entry gives an empty list.
        return rows == null ? new ArrayList<>() : rows;
    }
}
