/*
 * Untyped ArrayList of OrderLiquidityProvider entries for the XML layer. getItemClass names the
 * element class, and getProviderAt casts each entry back when it is read.
 */
package trader.order.cross.xml;

import java.util.ArrayList;

import mivalia.ListOfXmlables;

public class OrderLiquidityProviders extends ArrayList implements ListOfXmlables
{

	private static final long serialVersionUID = 1L;

	@Override
	public Class getItemClass()
    {
        return OrderLiquidityProvider.class;
    }

    @Override
    public String getItemTag()
    {
        return null;
    }

    public OrderLiquidityProvider getProviderAt(int i)
    {
        return (OrderLiquidityProvider)get(i);
    }

}
