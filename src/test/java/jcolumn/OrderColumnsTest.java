/*
 * Exercises order-entry columns by calling setValue and getValue directly with a null table, then
 * reading back what landed on the order, the spread or the delta-neutral row. The first test
 * listens on the client context's event dispatcher, so it also checks that a refused attribute
 * edit publishes one edit-error event and keeps the earlier value. The second test covers the
 * static helpers of OrderTypes and the delta-neutral input columns, including text that does not
 * parse or does not fit an int.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.spreadbuilder.ui.DeltaNeutralRow;

import jbasket.SpreadOrder;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderEntry;

import jfix.ItemType;

import jmarketrules.MarketRules;

import norrivio.attribs.OpenCloseAttrib;

import org.junit.Test;

import trader.order.proc.EditErrorEvent;

/**
 * Order-attribute columns set a valid value on the order and refuse an invalid one; the order
 * type and price-step choices and the delta-neutral inputs parse and format their values.
 */
public class OrderColumnsTest {

    @Test
    public void attributeColumnsSetValidValuesAndRefuseInvalidOnesWithTheEditErrorEvent() {
        Order order = new Order();
        OrderEntry row = new OrderEntry(order);
        List<Object> events = new ArrayList<>();
        // Collects every event the shared dispatcher publishes from here on, so the counts below
        // see edit errors from all the columns used in this test.
        ClientContext.getInstance().getEventDispatcher().addListener(events::add);

        OpenCloseColumn openClose = new OpenCloseColumn();
        openClose.setValue(null, row, "C");
        assertEquals("C", order.getAttributes().get(OpenCloseAttrib.class).getVal());
        assertTrue(events.isEmpty());

        // X is not accepted: the stored value stays C and exactly one EditErrorEvent is published,
        // carrying an OpenCloseAttrib as its attribute.
        openClose.setValue(null, row, "X");
        assertEquals("C", order.getAttributes().get(OpenCloseAttrib.class).getVal());
        assertEquals(1, events.size());
        assertEquals(OpenCloseAttrib.class, ((EditErrorEvent) events.get(0)).getAttribute().getClass());

        ClearingAccountColumn clearing = new ClearingAccountColumn();
        // configure receives the shared client context before any value is set; the clearing
        // account text is then written to the order's attributes unchanged.
        clearing.configure(ClientContext.getInstance(), null, 0);
        clearing.setValue(null, row, "CLR1");
        assertEquals("CLR1", order.getAttributes().get(norrivio.attribs.ClearingAccount.class).getVal());

        SpreadOrder spread = new SpreadOrder();
        UserDefinedPercentageColumn percentage = new UserDefinedPercentageColumn();
        // The percentage is typed as a whole number and stored as a fraction, so 50 becomes 0.5; a
        // row wrapping a plain order has no percentage and shows N/A.
        percentage.setValue(null, new OrderEntry(spread), "50");
        assertEquals(0.5, spread.getPercentage(), 1e-9);
        assertEquals("N/A", percentage.getValue(row));
    }

    @Test
    public void orderTypeAndPriceStepChoicesAndDeltaNeutralInputs() throws ParseException {
        // The result steps down by 0.05 from 1.10 to 0.95, each price formatted with two decimals.
        assertEquals(Arrays.asList("1.10", "1.05", "1.00", "0.95"), OrderTypes.buildPriceSteps(1.00, 5, 10));
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        // With a base of 100 and the default market rules there are 11 labels, running from 100.05
        // first to 99.95 last, so they go from above the base to below it.
        List<String> labels = OrderTypes.formatLabels(ibm, MarketRules.DEFAULT, 100, null);
        assertEquals(11, labels.size());
        assertEquals("100.05", labels.get(0));
        assertEquals("99.95", labels.get(10));
        // The MARKET_TYPE constant maps to OrderType.STOP, while the text LMT has no mapping and
        // yields null.
        assertEquals(syvivio.OrderType.STOP, OrderTypes.toOrderType(OrderTypes.MARKET_TYPE));
        assertNull(OrderTypes.toOrderType("LMT"));

        DeltaNeutralRow dn = new DeltaNeutralRow(new Order(), ibm);
        DNInputDelta delta = new DNInputDelta();
        delta.setValue(null, dn, "45");
        assertEquals(Integer.valueOf(45), dn.getDelta());
        // Text that is not a number and a value beyond the int range (3,000,000,000 is more than
        // 2,147,483,647) are both refused, and the stored delta stays 45.
        delta.setValue(null, dn, "forty");
        assertEquals(Integer.valueOf(45), dn.getDelta());
        delta.setValue(null, dn, "3,000,000,000");
        assertEquals(Integer.valueOf(45), dn.getDelta());
        assertEquals("45", delta.getValue(dn));

        DNInputStockPx stock = new DNInputStockPx();
        stock.setValue(null, dn, "170.5");
        assertEquals(170.5, dn.getStockPrice(), 1e-9);
        DNInputNetOptPx net = new DNInputNetOptPx();
        // Before any entry the net option price shows as an empty string; after 2.25 is set it
        // reads back as the same text.
        assertEquals("", net.getValue(dn));
        net.setValue(null, dn, "2.25");
        assertEquals("2.25", net.getValue(dn));
    }
}
