package solleza.update;

import java.util.Date;

/**
 * One bar update: the bar's time, its start and close, the update type (1 market, 2 5-second)
 * and the bar's index in its series.
 */
public class SparseTableModel {

    private final Date date;
    private final Date startDate;
    private final Date closeDate;
    private final int updateType;
    private final int index;

    /**
     * In this form the start is the bar's own time.
     */
    public SparseTableModel(Date date, Date closeDate, int updateType, int index) {
        this(date, date, closeDate, updateType, index);
    }

    public SparseTableModel(Date date, Date startDate, Date closeDate, int updateType, int index) {
        this.date = date;
        this.startDate = startDate;
        this.closeDate = closeDate;
        this.updateType = updateType;
        this.index = index;
    }

    /** The same update at another index. */
    public SparseTableModel(SparseTableModel model, int index) {
        // The Date objects are shared with the given model, not copied.
        this(model.date, model.startDate, model.closeDate, model.updateType, index);
    }

    public Date getDate() {
        return date;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getIndex() {
        return index;
    }
}
