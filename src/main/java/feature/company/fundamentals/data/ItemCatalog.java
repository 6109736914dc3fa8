/*
 * Keeps each statement's line items in an EnumMap of lists, each list in the order add was called
 * for that statement.
 */
package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The line items of each statement, in display order.
 */
public class ItemCatalog {

    private final Map<DataContext, List<DataItem>> items = new EnumMap<>(DataContext.class);

    public void add(DataContext statement, DataItem item) {
        items.computeIfAbsent(statement, k -> new ArrayList<>()).add(item);
    }

    public List<DataItem> getItems(DataContext statement) {
        List<DataItem> list = items.get(statement);
        // A statement with no items gets a new empty list that is not stored, so adding to it does
        // not change the catalog.
        return list == null ? new ArrayList<>() : list;
    }
}
