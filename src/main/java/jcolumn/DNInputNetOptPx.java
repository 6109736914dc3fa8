/*
 * Net option price input column for delta-neutral rows. The value is read from and written to the
 * row's net option price. Typed text is parsed as a double and formatted back, with null shown as
 * an empty string. Choices come from the order type price list built around the current price and
 * the order's price increment.
 */
package jcolumn;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingConstants;

import feature.spreadbuilder.ui.DeltaNeutralRow;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import jutils.StringUtils;

import trader.common.tag.Label;
import trader.common.tag.Labels;
import trader.order.EditorType;

public class DNInputNetOptPx extends AbstractDNInputColumn<Double> {
    @Override
    public Label getTitleLabel() {
        return Labels.NET_OPTION_PRICE;
    }
    public DNInputNetOptPx() {
        super(3919);
    }
    @Override
    public void init(ClientContext context, Layout layout, int viewId) {
        super.init(context, layout, viewId);
        setAlignment(SwingConstants.RIGHT);
        setWidth(120);
    }
    @Override
    public Double getInputValue(DeltaNeutralRow o) {
        return o.getNetOptionPrice();
    }
    @Override
    protected void setInputValue(DeltaNeutralRow o, Double objValue) {
        // Unboxes the value, so the caller must pass a non-null Double.
        o.setNetOptionPrice(objValue.doubleValue());
    }
    @Override
    protected Double parse(String str) throws ParseException {
        return StringUtils.parseDouble(str);
    }
    @Override
    protected List<String> getChoices(DeltaNeutralRow o, Double objValue) {
        // The row is cast to an order entry to find its order. Without an order, no choices are
        // listed.
        Order order= getOrder((OrderEntry) o);
        if (Order.isNull(order)) return Collections.emptyList();
        double price = objValue.doubleValue();
        return OrderTypes.getOrderTypeStrings(order, order.getPriceIncrement(), price, false, true, EditorType.ORDER_ENTRY);
    }
    @Override
    protected String format(Double value) {
        if (value == null) return "";
        return StringUtils.formatDouble(value.doubleValue());
    }
}
