/*
 * Untyped ArrayList of OrderLiquidityData entries that XmlGenerator writes out as one document.
 * getItemClass tells the XML layer the element class.
 */
package trader.order.cross.xml;

import java.util.ArrayList;

import mivalia.ListOfXmlables;
import mivalia.XmlGenerator;

public class CrossOrdersData extends ArrayList implements ListOfXmlables
{
    public CrossOrdersData()
    {
    }

    @Override
    public Class getItemClass()
    {
        return OrderLiquidityData.class;
    }

    @Override
    public String getItemTag()
    {
        return null;
    }

    public OrderLiquidityData getOrderAt(int i)
    {
        // The list accepts any object, so an element of another type added elsewhere fails here
        // with ClassCastException.
        return (OrderLiquidityData)get(i);
    }

    public String toXml()
    {
        return XmlGenerator.getXml(this, XmlGenerator.NEW_HEADER);
    }

    private static final long serialVersionUID = 1L;
}
