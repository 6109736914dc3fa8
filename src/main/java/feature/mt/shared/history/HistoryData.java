/*
 * Wraps the dividend records that a history reply carried.
 */
package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.List;

/**
 * The records a history request answered with.
 */
public class HistoryData {

    private final List<DividendRecord> records;

    public HistoryData(List<DividendRecord> records) {
        // The list is copied, so later changes to the caller's list do not reach it; a null list
        // throws NullPointerException.
        this.records = new ArrayList<>(records);
    }

    public List<DividendRecord> getRecords() {
        // Returns the internal copy itself, so a caller's edits change these records.
        return records;
    }
}
