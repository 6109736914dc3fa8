/*
 * Formats a row's volume rate from the column's activity statistics and interval.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.OrderEntry;
import jclient.record.ActivityStats;

/**
 * Formats the volume rate of a row's activity statistics.
 */
class VolumeRateValueFormatter extends RecordValueFormatter
{
	final VolumeRateColumn column;

	VolumeRateValueFormatter(VolumeRateColumn column)
	{
		this.column = column;
	}
	
	@Override
	protected String format(OrderEntry item, VolumeFormatType type)
	{
		ActivityStats data = column.getStats(item);
		// Rows without statistics give null; otherwise the column's interval is resolved for this
		// row before the rate is formatted.
		return data == null ? null : data.formatVolumeRate(type, resolveInterval(column.getInterval(), item));
	}
}
