/*
 * Fills a missing price into a time-and-sales item from a Quotable value; accept admits only items
 * that have no price yet.
 */
package com.ib.chart.timesales;

import solleza.xml.Quotable;

import jtable.basic.RowCell;

final class PriceUpdater implements TimeSalesFilter{
	
	public PriceUpdater(){
		
	}

	@Override
	public boolean accept(TimeSalesBase item) {
		boolean rc = false;
		
		rc = !item.hasPrice();
		
		return rc;
	}

	@Override
	public boolean apply(RowCell row, TimeSalesBase item, Object value) {
		boolean rc = false;
		Quotable bar = (Quotable) value;
		
		item.updatePrice(bar.getPrice());
		rc = true;
		return rc;
	}
}
