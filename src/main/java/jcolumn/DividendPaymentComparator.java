/*
 * Orders rows by dividend payment amount, ascending, with rows lacking a payment placed after all
 * others.
 */
package jcolumn;

import feature.dividends.DividendPayment;

import java.util.Comparator;

import jclient.OrderEntry;

final class DividendPaymentComparator implements Comparator<OrderEntry> 
{
	@Override
	public int compare(OrderEntry kor1, OrderEntry kor2) 
	{
		DividendPayment p1 = AbstractDividendColumn.getDividendPayment(kor1);
		DividendPayment p2 = AbstractDividendColumn.getDividendPayment(kor2);
		
		// The same instance, including both null, counts as equal.
		if (p1 == p2)
			return 0;
		
		if (p1 == null)
			// entries without a payment sort last
			return 1;
		
		if (p2 == null)
			// entries without a payment sort last
			return -1;
		
		Double d1 = p1.getAmount();
		Double d2 = p2.getAmount();
		
		// Amounts compare numerically, so 1.5 sorts before 2.0.
		return d1.compareTo(d2);
	}
}
