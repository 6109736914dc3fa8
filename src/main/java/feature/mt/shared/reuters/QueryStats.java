/*
 * An immutable record of five server-side timings and the more flag, all set once by the
 * constructor.
 */
package feature.mt.shared.reuters;

/**
 * The timing of a news query on the server, in milliseconds, and whether more results follow.
 */
public class QueryStats {

    private final long dbTime;
    private final long dataTime;
    private final long dbConnTime;
    private final long paceTime;
    private final long totalTime;
    private final boolean more;

    /**
     * The parameter order is db, data, db connection, pace and total time, then more; nothing
     * checks that the total covers the other times.
     */
    public QueryStats(long dbTime, long dataTime, long dbConnTime, long paceTime, long totalTime, boolean more) {
        this.dbTime = dbTime;
        this.dataTime = dataTime;
        this.dbConnTime = dbConnTime;
        this.paceTime = paceTime;
        this.totalTime = totalTime;
        this.more = more;
    }

    public long getDbTime() {
        return dbTime;
    }

    public long getDataTime() {
        return dataTime;
    }

    public long getDbConnTime() {
        return dbConnTime;
    }

    public long getPaceTime() {
        return paceTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean hasMore() {
        return more;
    }
}
