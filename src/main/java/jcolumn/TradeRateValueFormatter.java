/*
 * Formats a row's trade rate from the column's activity statistics and interval.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.OrderEntry;
import jclient.record.ActivityStats;

/**
 * Formats the trade rate of a row's activity statistics.
 */
class TradeRateValueFormatter extends RecordValueFormatter
{
	final TradeRateColumn column;

	TradeRateValueFormatter(TradeRateColumn column)
	{
		this.column = column;
	}

	@Override
	protected String format(OrderEntry item, VolumeFormatType type)
	{
		ActivityStats data = column.getStats(item); 
		// Rows without statistics give null; otherwise the column's interval is resolved for this
		// row before the rate is formatted.
		return data == null ? null : data.formatTradeRate(type, resolveInterval(column.getInterval(), item));
	}
}
