package jhotkey.selection;

public class GroupLocator {

    public static belvalio.WindowGroup findGroup(java.awt.Component arg0) {
        return null;
    }

    private final java.util.Map<belvalio.WindowGroup, java.util.List<jclient.OrderEntry>> selected = new java.util.HashMap<>();

    /** Adds the row to the selection of the window group. */
    public void select(jclient.OrderEntry row, belvalio.WindowGroup group) {
        selected.computeIfAbsent(group, g -> new java.util.ArrayList<>()).add(row);
    }

    public java.util.List<jclient.OrderEntry> getSelected(belvalio.WindowGroup group) {
        java.util.List<jclient.OrderEntry> rows = selected.get(group);
        return rows == null ? java.util.Collections.emptyList() : rows;
    }
}
