/*
 * Finds an existing row that repeats a reference tick but still lacks the average the reference
 * carries. The time must be close and the bid, ask and trade prices and sizes must match. The last
 * matching row is kept and exposed through getCurrent.
 */
package com.ib.chart.timesales;

import jtable.basic.RowCell;

/**
 * Is used to identify a tick for update by similarity/time.
 * 
 */
class TickMatcher implements RowMatcher{

	
	/**
	 * The bound is strict, so a time difference of exactly 1000 does not match.
	 */
	private static final int TIME_TOLERANCE = 1000;
	/**
	 * Prices match only when they differ by less than this, e.g. 10.0 and 10.002 do not match.
	 */
	private static final double PRICE_TOLERANCE = 0.001;
	
	private TimeSalesBase candidate;
	private TimeSalesTick reference;
	
	public TickMatcher(TimeSalesTick reference){
		this.reference = reference;
	}

	@Override
	public TimeSalesBase getCurrent() {
		return candidate;
	}

	@Override
	public TimeSalesBase getPrevious() {
		return null;
	}

	@Override
	public boolean apply(RowCell row, TimeSalesBase item, Object records) {
		boolean dominantTimeMatch = Math.abs(item.getTime() - reference.getTime()) < TIME_TOLERANCE;
		// the item's average must be unset (0 or MAX_VALUE) while the reference's average is set
		if (dominantTimeMatch && isWithin(item.getBidPrice(), reference.getBidPrice()) && item.getBidSize() == reference.getBidSize() && isWithin(item.getAskPrice(), reference.getAskPrice()) && item.getAskSize() == reference.getAskSize() && isWithin(item.getPrice(), reference.getPrice()) && item.getSize() == reference.getSize() && (item.getAverage() == 0.0 || item.getAverage() == Double.MAX_VALUE) && reference.getAverage() != 0.0 && reference.getAverage() != Double.MAX_VALUE) {
			// The candidate changes only on a successful match and otherwise keeps the previous
			// one.
			this.candidate = item;
			return true;
		}
		return false;
	}

	private static boolean isWithin(double price, double size) {
		return (Math.abs(price - size) < PRICE_TOLERANCE);
	}

}
