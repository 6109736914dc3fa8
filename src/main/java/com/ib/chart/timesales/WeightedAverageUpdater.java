/*
 * Keeps a running volume-weighted average price over real-time trade rows and writes the current
 * average into each such row.
 */
package com.ib.chart.timesales;

import jtable.basic.RowCell;

import jutils.StringUtils;

public class WeightedAverageUpdater implements RowUpdater {

	/**
	 * Both start at MAX_VALUE until they are set or seeded by the first trade with an invalid
	 * average.
	 */
	private long totalVolume = Long.MAX_VALUE;
	private double average = Double.MAX_VALUE;
	
	/**
	 * multiplier applied to each tick's size
	 */
	private int multiplier = 1;
	
	public WeightedAverageUpdater(){
		
	}
	
	public void setTotalVolume(long total){
		totalVolume = total;
	}
	
	public void setAverage(double average){
		this.average = average; 
	}

	public void setMultiplier(int i) {
		multiplier = i;
	}

	@Override
	public boolean apply(RowCell row, TimeSalesBase item, Object value) {
		boolean rc = false;
		if(item.isRealtime()){
			if(item.isTrade()){
				long volume = item.getSize();
				if(volume > 0){
					long msg_volume = volume * multiplier;
					if(!StringUtils.isValid(average)){
						average = item.getPrice();
						totalVolume = msg_volume;
					} else {
						// Example: a total of 100 at 10.0, then 50 shares at 11.0 with multiplier
						// 1 gives (1000+550)/150 = 10.333, and the total becomes 150.
						average = (totalVolume * average + msg_volume * item.getPrice())/ (double) (totalVolume + msg_volume);
						totalVolume+= msg_volume;
					}
					item.setAverage(average);
				}
			}
			// Real-time rows count as changed even when a non-trade or zero volume left the
			// average alone.
			rc = true; // force row update
		}
		return rc;
	}

}
