/*
 * Column whose hidden state follows the visibility of its entry's panel, checked on each call.
 */
package trader.extendedentry.attached;

import jcolumn.Column;

class VisibleColumn extends Column
{
	final OrderEntry entryRef;

	VisibleColumn(OrderEntry entryRef)
	{
		this.entryRef = entryRef;
	}

	@Override
	public boolean isHidden()
	{
		return !OrderEntry.getPanel(entryRef).isVisible();
	}

}
