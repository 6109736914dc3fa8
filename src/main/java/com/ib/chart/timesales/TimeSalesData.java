/*
 * Serves as the Swing table model behind a Time & Sales window and receives every tick callback as
 * a TickSink. Trade and midpoint ticks become trade rows, which pass the trade and price updaters
 * and the weighted-average updater. Bid and ask ticks become quote rows. Rows are kept newest
 * first, and the list is touched only inside methods that hold this instance's lock. Once realtime
 * is on, a trade that matches a row already present is merged into that row instead of being
 * added. Each callback ends with one full table refresh.
 */
package com.ib.chart.timesales;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import solleza.settings.PriceSources;
import solleza.xml.Close;
import solleza.xml.Event;
import solleza.xml.Gap;
import solleza.xml.Open;
import solleza.xml.Tick;

/**
 * The rows of a Time & Sales window, newest first: trades (with their running weighted average)
 * and quotes, as the tick handler hands them over.
 */
public class TimeSalesData extends AbstractTableModel implements TickSink {

    /**
     * The order here must match the switch in getValueAt: index 0 is Time and index 5 is Avg,
     * which that switch reaches through its default branch.
     */
    private static final String[] COLUMNS = {"Time", "Price", "Size", "Bid", "Ask", "Avg"};

    /**
     * Ordered by time, newest first, by insert(). Only synchronized methods read or change it, and
     * getRows hands out a copy.
     */
    private final List<TimeSalesBase> rows = new ArrayList<TimeSalesBase>();
    private final WeightedAverageUpdater average = new WeightedAverageUpdater();
    private final TimeSalesFilter trade = new TradeUpdater();
    private final TimeSalesFilter price = new PriceUpdater();
    private final TimeSalesFilter quote = new QuoteUpdater();
    private final TimeSalesFilter populator = new TimeSalesRowPopulator();
    private long timeLimit;
    /**
     * Pre-incremented for each new row, so the first row gets 1 and every later row a higher
     * number in arrival order.
     */
    private long sequence;
    /**
     * False until setRealtime(true) or onAllQueryReturned. It is stamped onto each row and decides
     * whether a trade is matched against existing rows.
     */
    private boolean realtime;
    private boolean complete;

    public TimeSalesData() {
        average.setMultiplier(1);
    }

    static long getTimeLimit(TimeSalesData data) {
        return data.timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    /** Ticks from now on are live ones (they update the weighted average). */
    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    public boolean isComplete() {
        return complete;
    }

    public synchronized List<TimeSalesBase> getRows() {
        return new ArrayList<TimeSalesBase>(rows);
    }

    private synchronized void addTrade(Tick tick) {
        TimeSalesTick row = TimeSalesTick.of(tick, false, ++sequence, realtime);
        // The trade and price updaters write only into rows they accept, but every trade feeds the
        // running average.
        if (trade.accept(row)) {
            trade.apply(null, row, tick);
        }
        if (price.accept(row)) {
            price.apply(null, row, tick);
        }
        average.apply(null, row, tick);
        // Only live trades are looked up, so every history trade is inserted even when its time
        // repeats.
        TimeSalesBase same = realtime ? find(new TickMatcher(row)) : null;
        // A live match that the populator does not accept is dropped: it is neither inserted nor
        // merged.
        if (same == null) {
            insert(row);
        } else if (populator.accept(same)) {
            // a live trade the history already brought: the history's row takes it
            populator.apply(null, same, row);
            // The kept row takes the average computed with this trade, so the Avg column stays
            // current.
            same.setAverage(row.getAverage());
        }
    }

    /** The row the matcher matches, or null. */
    private TimeSalesBase find(RowMatcher matcher) {
        // The scan runs newest first, so the first match wins; the result is whatever the matcher
        // reports as current, not the loop variable.
        for (TimeSalesBase row : rows) {
            if (matcher.apply(null, row, null)) {
                return matcher.getCurrent();
            }
        }
        return null;
    }

    /** Adds the row before the older ones: trades and quotes come in separate answers. */
    private void insert(TimeSalesBase row) {
        int at = 0;
        // The scan stops at the first row that is not newer, so a row ties ahead of equal times.
        // For example, inserting 20 into [30,20,10] gives index 1: [30,20(new),20,10].
        while (at < rows.size() && rows.get(at).getTime() > row.getTime()) {
            at++;
        }
        rows.add(at, row);
    }

    private synchronized void addQuote(Tick tick) {
        TimeSalesTick row = TimeSalesTick.of(tick, true, ++sequence, realtime);
        if (quote.accept(row)) {
            // The quote updater receives a copy of the tick for the BID price source.
            quote.apply(null, row, tick.copyFor(PriceSources.BID));
        }
        // Quote rows are never matched against existing rows; every one is inserted.
        insert(row);
    }

    @Override
    public void onLastTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose) {
        for (Tick tick : ticks) {
            addTrade(tick);
        }
        // One refresh per batch, not one per tick.
        fireTableDataChanged();
    }

    @Override
    public void onLastTick(Tick tick, long lastTimestamp) {
        addTrade(tick);
        fireTableDataChanged();
    }

    @Override
    public void onBidAskTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose) {
        for (Tick tick : ticks) {
            addQuote(tick);
        }
        fireTableDataChanged();
    }

    @Override
    public void onBidTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose) {
        // Bid-only and ask-only batches take the same path as combined bid/ask batches.
        onBidAskTicks(ticks, lastTimestamp, hasClose);
    }

    @Override
    public void onAskTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose) {
        onBidAskTicks(ticks, lastTimestamp, hasClose);
    }

    @Override
    public void onMidPointTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose) {
        // Midpoint ticks go through the trade path, so they become trade rows and move the
        // average.
        onLastTicks(ticks, lastTimestamp, hasClose);
    }

    @Override
    public void onMidPointTick(Tick tick, long lastTimestamp) {
        onLastTick(tick, lastTimestamp);
    }

    @Override
    public void onBidTick(Tick tick, long lastTimestamp) {
        addQuote(tick);
        fireTableDataChanged();
    }

    @Override
    public void onAskTick(Tick tick, long lastTimestamp) {
        addQuote(tick);
        fireTableDataChanged();
    }

    @Override
    public void onControlEvents(List<Event> events, String requestId, String continuation) {
    }

    @Override
    public void onOpen(Open open) {
    }

    @Override
    public void onClose(Close close) {
    }

    @Override
    public void onGap(Gap gap) {
    }

    @Override
    public void updateTime(long timestamp, long displayMode) {
    }

    @Override
    public void onAllQueryReturned() {
        // After every history query has answered, later trades are treated as live and matched
        // against the history rows.
        complete = true;
        realtime = true;
    }

    @Override
    public void flush() {
        fireTableDataChanged();
    }

    @Override
    public void onProgress(long timestamp) {
    }

    @Override
    public void onDataChange(TimeSalesTick record, long lastTimestamp) {
        fireTableDataChanged();
    }

    @Override
    public synchronized int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public synchronized Object getValueAt(int rowIndex, int column) {
        // rowIndex must lie between 0 and getRowCount()-1; otherwise the list throws
        // IndexOutOfBoundsException.
        TimeSalesBase row = rows.get(rowIndex);
        switch (column) {
            case 0:
                return row.getTimeLabel();
            case 1:
                // Trade columns are null on quote rows and quote columns are null on trade rows,
                // so those cells stay blank.
                return row.isTrade() ? row.getTradePrice() : null;
            case 2:
                return row.isTrade() ? row.getTradeSize() : null;
            case 3:
                return row.isTrade() ? null : format(row.getBidPrice());
            case 4:
                return row.isTrade() ? null : format(row.getAskPrice());
            default:
                // Double.MAX_VALUE marks "no value": the average cell is null, and format turns
                // bid or ask into "". Any other value is rounded to two places, so 101.456 becomes
                // "101.46".
                return row.getAverage() == Double.MAX_VALUE ? null : format(row.getAverage());
        }
    }

    private static String format(double value) {
        return value == Double.MAX_VALUE ? "" : String.format("%.2f", value);
    }
}
