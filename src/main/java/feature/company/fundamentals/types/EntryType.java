/*
 * Ties each of the three statements to its DataContext code, fixed at construction; KEY is a
 * constant string name for this choice.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.data.DataContext;

/**
 * Which financial statement a table shows.
 */
public enum EntryType {
    INCOME(DataContext.INC),
    BALANCE(DataContext.BAL),
    CASH_FLOW(DataContext.CAS);

    public static final String KEY = "entryType";

    private final DataContext dataContext;

    EntryType(DataContext dataContext) {
        this.dataContext = dataContext;
    }

    public DataContext getDataContext() {
        return dataContext;
    }
}
