package trader.order.cross.xml;

import mivalia.DontObfuscate;

/**
 * One cross order as the cross files keep it: contract, side, size, price, cross type and the
 * liquidity providers taking part.
 */
public class OrderLiquidityData implements DontObfuscate
{
    public String getSymbol()
    {
        return m_symbol;
    }

    public void setSymbol(String symbol)
    {
        m_symbol = symbol;
    }

    public char getSide()
    {
        return m_side;
    }

    public void setSide(char side)
    {
        m_side = side;
    }

    public int getQuantity()
    {
        return m_quantity;
    }

    public void setQuantity(int quantity)
    {
        m_quantity = quantity;
    }

    public double getPrice()
    {
        return m_price;
    }

    public void setPrice(double price)
    {
        m_price = price;
    }

    /**
     * The FixCrossType name, as the panel stores it.
     */
    public String getCrossType()
    {
        return m_crossType;
    }

    public void setCrossType(String crossType)
    {
        m_crossType = crossType;
    }

    /** The order attribute (customer, firm...) of the order's side. */
    public String getAttributeValue()
    {
        return m_orderAttribute;
    }

    public void setAttributeValue(String orderAttribute)
    {
        m_orderAttribute = orderAttribute;
    }

    public OrderLiquidityProviders getProviders()
    {
        return m_providers;
    }

    private String m_symbol;
    /**
     * Side defaults to '1', buy in the panel's terms; quantity and price start at 0, the strings
     * at null.
     */
    private char m_side = '1';
    private int m_quantity;
    private double m_price;
    private String m_crossType;
    private String m_orderAttribute;
    /**
     * No setter, so the providers are changed only through the getter.
     */
    private OrderLiquidityProviders m_providers = new OrderLiquidityProviders();
}
