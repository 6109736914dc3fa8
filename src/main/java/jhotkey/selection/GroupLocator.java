package jhotkey.selection;

public class GroupLocator {

    /** The group of the group window holding the component; GROUP_UNKNOWN outside group windows. */
    public static belvalio.WindowGroup findGroup(java.awt.Component component) {
        java.awt.Window window = jutils.StringUtils.getWindow(component);
        // A component with no window, or in any window that is not a group window, falls under
        // GROUP_UNKNOWN.
        return window instanceof feature.group.GroupWindow ? ((feature.group.GroupWindow) window).getGroup()
                : belvalio.WindowGroup.GROUP_UNKNOWN;
    }

    private final java.util.Map<belvalio.WindowGroup, java.util.List<jclient.OrderEntry>> selected = new java.util.HashMap<>();

    /** Adds the row to the selection of the window group. */
    public void select(jclient.OrderEntry row, belvalio.WindowGroup group) {
        // Rows are appended as given; selecting a row twice lists it twice.
        selected.computeIfAbsent(group, g -> new java.util.ArrayList<>()).add(row);
    }

    public java.util.List<jclient.OrderEntry> getSelected(belvalio.WindowGroup group) {
        java.util.List<jclient.OrderEntry> rows = selected.get(group);
        // The group's live list, or an immutable empty list that rejects additions.
        return rows == null ? java.util.Collections.emptyList() : rows;
    }
}
