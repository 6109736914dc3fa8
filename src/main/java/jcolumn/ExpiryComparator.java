package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

import optionmodel.Expiry;

/**
 * Orders entries by expiry ascending, with entries lacking an expiry sorted after all others.
 */
final class ExpiryComparator implements Comparator<OrderEntry>
{
	@Override
	public int compare(OrderEntry kor1, OrderEntry kor2)
	{
		Expiry e1 = NextDividendDateColumn.getExpiry(kor1);
		Expiry e2 = NextDividendDateColumn.getExpiry(kor2);

		// Identity check; two missing expiries compare equal here.
		if (e1 == e2)
			return 0;

		if (e1 == null)
			// entries without an expiry sort last
			return 1;

		if (e2 == null)
			// entries without an expiry sort last
			return -1;

		return e1.compareTo(e2);
	}
}
