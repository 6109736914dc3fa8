/*
 * Stock price input column for delta-neutral rows. It reads and writes the row's stock price,
 * parses text as a double and shows null as an empty string.
 */
package jcolumn;

import java.text.ParseException;
import java.util.List;

import feature.spreadbuilder.ui.DeltaNeutralRow;

import jclient.ClientContext;
import jclient.Instrument;

import jutils.StringUtils;

import trader.common.tag.Label;
import trader.common.tag.Labels;

public class DNInputStockPx extends AbstractDNInputColumn<Double>
{
    @Override
    public Label getTitleLabel() {
        return Labels.STOCK_PRICE;
    }
    public DNInputStockPx()
    {
        super(3920);
    }
    @Override
    protected Double getInputValue(DeltaNeutralRow o)
    {
        return o.getStockPrice();
    }
    @Override
    protected void setInputValue(DeltaNeutralRow o, Double objValue)
    {
        o.setStockPrice(objValue);
    }
    @Override
    protected Double parse(String str) throws ParseException
    {
        return StringUtils.parseDouble(str);
    }
    @Override
    protected String format(Double value)
    {
        if (value == null) return "";
        return StringUtils.formatDouble(value.doubleValue());
    }
    @Override
    protected List<String> getChoices(DeltaNeutralRow o, Double objValue)
    {
        final Instrument instrument= o.getUnderlying();
        // The underlying instrument's price formatter builds choices around the current value,
        // using the client preferences. The value is unboxed, so it must be non-null, and the row
        // must have an underlying.
        return instrument.getPriceFormatter().getPriceChoices(objValue.doubleValue(), instrument, ClientContext.getInstance().getPreferences(), false);
    }
}
