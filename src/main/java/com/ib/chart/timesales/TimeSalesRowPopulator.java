/*
 * Acts as a table filter that accepts rows not marked hidden and fills a row from a time and sales
 * tick. populate copies the tick's time, exchange, prices, trade details and sequence onto the
 * row, clears its selection, and always reports success.
 */
package com.ib.chart.timesales;

import jtable.basic.RowCell;

/**
 * Filter to populate a time and sales row from a TimeSalesTick
 */
final class TimeSalesRowPopulator implements TimeSalesFilter {
    @Override
    public boolean matches(final TimeSalesBase row) {
        return !row.isHidden();
    }

    @Override
    public boolean populate(final RowCell rowCell, final TimeSalesBase row,
            final Object data) {
        // Any data that is not a TimeSalesTick fails this cast with a ClassCastException.
        final TimeSalesTick tick = (TimeSalesTick) data;
        row.setTimeLabel(tick.getTimeLabel());
        row.setTime((long) tick.getTime());
        row.setExchange(tick.getExchange());
        row.setConditions(tick.getConditions());
        final double lastPrice = tick.getLastPrice();
        row.setLastPrice(lastPrice);
        final long rawUpdate = tick.getLastUpdate();
        // A raw update of -1 is stored as 0. With a real last price, a raw 0 marks the row as
        // having no update, but -1 does not.
        final long lastUpdate = rawUpdate == -1 ? 0 : rawUpdate;
        row.setLastUpdate(lastUpdate);
        // The unadjusted value decides: -1 is not treated as an empty update here
        if (lastPrice != Double.MAX_VALUE && rawUpdate == 0) {
            row.setNoUpdate(true);
        }
        final double bidPrice = tick.getBidPrice();
        row.setBidPrice(bidPrice);
        row.setTradeSide(tick.getTradeSide());
        row.setTradeFlags(tick.getTradeFlags());
        row.setTickStyle(tick.getTickStyle());
        // Selection is reset on every populate, so a row filled again never keeps an earlier
        // selection.
        row.setSelected(false);
        row.setDescription(tick.getDescription());
        row.setMarketMaker(tick.getMarketMaker());
        row.setSequence(tick.getSequence());
        return true;
    }
}
