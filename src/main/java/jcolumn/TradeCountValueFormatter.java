/*
 * Formats a row's trade count from the column's activity statistics and interval.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.OrderEntry;
import jclient.record.ActivityStats;

/**
 * Formats the trade count of a row's activity statistics.
 */
class TradeCountValueFormatter extends RecordValueFormatter
{
	final TradeCountColumn column;

	TradeCountValueFormatter(TradeCountColumn column)
	{
		this.column = column;
	}
	
	@Override
	protected String format(OrderEntry item, VolumeFormatType type)
	{
		ActivityStats data = column.getStats(item);
		// Rows without statistics give null; otherwise the column's interval is resolved for this
		// row before the count is formatted.
		return data == null ? null : data.formatTradeCount(type, resolveInterval(column.getInterval(), item));
	}
}
