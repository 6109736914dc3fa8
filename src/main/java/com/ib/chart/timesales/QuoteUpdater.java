/*
 * Copies quote price, size and time from a Quotable value into a time-and-sales item; accept
 * admits only items without a quote, and apply always reports a change.
 */
package com.ib.chart.timesales;

import solleza.xml.Quotable;

import jtable.basic.RowCell;

final class QuoteUpdater implements TimeSalesFilter{
	
	public QuoteUpdater(){
		
	}

	@Override
	public boolean accept(TimeSalesBase item) {
		return !item.hasQuote();
	}

	@Override
	public boolean apply(RowCell row, TimeSalesBase item, Object value) {
		boolean rc = false;
		Quotable bar = (Quotable)value;
		
		item.setQuotePrice(bar.getPrice());
		item.setQuoteSize(bar.getSize());
		item.setQuoteTime(bar.getTime());
		
		rc = true;
	
		return rc;
	}
}
