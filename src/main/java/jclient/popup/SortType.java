package jclient.popup;

/**
 * The sort a row's popup menu asks for: the whole table, only the selected row's group, or none.
 */
public enum SortType {
    SORT_ALL, SORT_THIS_GROUP, DEACTIVATE_SORT;

    /**
     * SORT_ALL answers false to both checks.
     */
    public boolean thisGroup() {
        return this == SORT_THIS_GROUP;
    }

    public boolean deactivate() {
        return this == DEACTIVATE_SORT;
    }
}
