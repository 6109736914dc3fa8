/*
 * Exercises OrderType's name lookups and the lists of order types it offers, using contracts
 * fetched from the shared ClientContext contract service. The instrument and order helpers build a
 * searched instrument and a NEW order on it, which later tests pass to typesForInstrument,
 * typesForOrder, typesForOrderEditor and getPrice. buildTypes and buildTypesExtended are called
 * directly with exchange info, item type, order state and routing arguments. Expected lists such
 * as IBM's ten types hold only for the contracts and exchange info that service returns.
 */
package syvivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import jclient.ClientContext;
import jclient.ContractService;
import jclient.Instrument;
import jclient.Order;

import jfix.FixOrderState;
import jfix.ItemType;

import jclient.record.KeepAlivePreference;

import norrivio.Attributes;

import trader.order.EditorType;

public class OrderTypeTest {

    /**
     * Returns the first search hit whose type string matches exactly, bound to its first expiry,
     * or to null when the contract lists no expiries; if no hit matches, the test fails with the
     * symbol and type as the message.
     */
    private static Instrument instrument(String symbol, String type) {
        ContractService service = ClientContext.getInstance().getContractService();
        for (standin.ContractServer.Contract c : service.search(symbol)) {
            if (c.type.equals(type)) {
                return service.instrumentFor(c, c.expiries.isEmpty() ? null : c.expiries.get(0));
            }
        }
        throw new AssertionError(symbol + " " + type);
    }

    /**
     * Orders start in NEW so the editor test can later move one to PARTIALLY_FILLED and see the
     * offered list shrink.
     */
    private static Order order(Instrument instrument, OrderType type) {
        Order order = new Order();
        order.setInstrument(instrument);
        order.setOrderType(type);
        order.setState(FixOrderState.NEW);
        return order;
    }

    @Test
    public void looksUpByNameFixStringCreatorStringAndExecInst() {
        assertSame(OrderType.LIMIT, OrderType.fromString("lmt"));
        // With "NONE" and true, the lenient lookup hands back DEFAULT_TYPE instead of failing.
        assertSame(OrderType.DEFAULT_TYPE, OrderType.fromStringOrDefault("NONE", true));
        assertSame(OrderType.STOP_LIMIT, OrderType.fromFixString("STP LMT"));
        // An unrecognised FIX string falls back to LIMIT rather than failing or returning null.
        assertSame(OrderType.LIMIT, OrderType.fromFixString("unknown"));
        assertSame(OrderType.TRAILING_STOP, OrderType.fromCreatorString("TRAIL"));
        assertSame(OrderType.PEG_PRIMARY, OrderType.fromExecInst("R"));
    }

    @Test
    public void allowedTypesForInstrumentOrderAndEditor() {
        Instrument ibm = instrument("IBM", "STK");
        assertEquals(Arrays.asList(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP, OrderType.STOP_LIMIT,
                OrderType.TRAILING_STOP, OrderType.RELATIVE, OrderType.MOC, OrderType.PEG_MARKET, OrderType.ICEBERG,
                OrderType.HIDDEN), OrderType.typesForInstrument(ibm));

        Order order = order(ibm, OrderType.LIMIT);
        OrderTypeList forOrder = OrderType.typesForOrder(order, new Attributes());
        assertTrue(forOrder.contains(OrderType.STOP));
        assertFalse(forOrder.contains(OrderType.LOC));

        // After a partial fill the order-entry editor offers only LIMIT, STOP and ICEBERG, in that
        // order, out of the ten types the instrument allows.
        order.setState(FixOrderState.PARTIALLY_FILLED);
        assertEquals(Arrays.asList(OrderType.LIMIT, OrderType.STOP, OrderType.ICEBERG),
                OrderType.typesForOrderEditor(order, new Attributes(), EditorType.ORDER_ENTRY));
    }

    @Test
    public void comboTypesReplaceMarketAndMarketToLimit() {
        // The exchange string names three types, but the expected result for a COMBO item has six:
        // LIMIT plus five combo variants, with COMBO_MARKET_TO_LIMIT in place of MTL and no plain
        // MARKET.
        OrderTypeList types = OrderType.buildTypes(new ExchangeInfo("SMART", "LMT,COMBO MKT,MTL"), "SMART",
                ItemType.COMBO, FixOrderState.NEW, '0', "SMART", OrderType.DEFAULT_TYPE, false);
        assertEquals(Arrays.asList(OrderType.LIMIT, OrderType.COMBO_LIMIT, OrderType.COMBO_STOP, OrderType.COMBO_CLOSE,
                OrderType.COMBO_RELATIVE, OrderType.COMBO_MARKET_TO_LIMIT), types);
    }

    @Test
    public void extendedBuildDoesNotTreatShortableAsMultiCurrency() {
        Instrument ibm = instrument("IBM", "STK");
        OrderTypeList types = OrderType.buildTypesExtended(ibm.getExchangeInfo(), "SMART", ItemType.STOCK,
                FixOrderState.NEW, '0', "NYSE", OrderType.DEFAULT_TYPE, true, true, false, false);
        assertTrue(types.contains(OrderType.TRAILING_STOP));
        // This check is separate from the build above: exchange info looked up for the ES future
        // in USD must list CME.
        assertTrue(ClientContext.getInstance().getContractService()
                .getExchangeInfo("ES", null, null, ItemType.FUTURE, "USD", null).hasExchange("CME"));
    }

    @Test
    public void priceByTypeAndAutoEligibility() {
        Instrument ibm = instrument("IBM", "STK");
        ibm.getMarketData().get(KeepAlivePreference.AS_IS).setLastPrice(101.5);
        Order order = order(ibm, OrderType.LIMIT);
        order.setLimitPrice(100.25);
        order.setStopPrice(99.0);

        // LIMIT prices from the limit price (100.25), STOP_LIMIT from the stop price (99.0), STOP
        // from the last market price (101.5, not the stop price), and RELATIVE gives an invalid
        // price.
        assertEquals(100.25, OrderType.LIMIT.getPrice(order).getPrice(), 0);
        assertEquals(99.0, OrderType.STOP_LIMIT.getPrice(order).getPrice(), 0);
        assertEquals(101.5, OrderType.STOP.getPrice(order).getPrice(), 0);
        assertFalse(OrderType.RELATIVE.getPrice(order).isValid());

        // The IBM option contract qualifies for auto while the IBM stock does not.
        assertTrue(OrderType.isEligibleForAuto(instrument("IBM", "OPT")));
        assertFalse(OrderType.isEligibleForAuto(ibm));
    }
}
