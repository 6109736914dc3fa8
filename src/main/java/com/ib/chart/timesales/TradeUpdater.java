/*
 * Copies trade price, size and time from a Quotable value into a time-and-sales item; accept
 * admits only items without a trade, and apply always reports a change.
 */
package com.ib.chart.timesales;

import solleza.xml.Quotable;

import jtable.basic.RowCell;

final class TradeUpdater implements TimeSalesFilter{
	
	public TradeUpdater(){
		
	}

	@Override
	public boolean accept(TimeSalesBase item) {
		return !item.hasTrade();
	}

	@Override
	public boolean apply(RowCell row, TimeSalesBase item, Object value) {
		boolean rc = false;
		Quotable bar = (Quotable) value;
		
		item.setTradePrice(bar.getPrice());
		item.setTradeSize(bar.getSize());
		item.setTradeTime(bar.getTime());
		rc = true;
		return rc;
	}
}
