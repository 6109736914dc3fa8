package feature.company.fundamentals.types;

import feature.company.fundamentals.data.DataKey;

/**
 * Which statement columns a table shows: annual or interim periods.
 */
public enum ItemType {
    ANNUAL(DataKey.ANNUAL),
    INTERIM(DataKey.INTERIM);

    /**
     * The view-context key under which a statement table's chosen ItemType is stored and read.
     */
    public static final String KEY = "itemType";

    private final DataKey dataKey;

    ItemType(DataKey dataKey) {
        this.dataKey = dataKey;
    }

    public DataKey getDataKey() {
        return dataKey;
    }
}
