package jcolumn;

import java.util.Set;
import java.util.Vector;

import feature.market.efp.EfpFormatter;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.Order;

import jfix.FixOrderState;

import syvivio.OrderType;

import jmarketrules.MarketRules;

import belvalio.DisplayType;

import jutils.ArString;
import jutils.StringUtils;

import trader.order.EditorType;
import trader.order.OrderKind;

public class OrderTypes {
    public static final String MARKET_TYPE = "MARKET";
    public static final String VWAP_TYPE = "VWAP";

    public static final Set<String> ORDER_TYPE_NAMES = StringUtils.toSet(new String[]{MARKET_TYPE, VWAP_TYPE});

    /**
     * The types that can be invoked on an order
     */
    public static ArString getOrderTypeStrings(final Order order, final MarketRules rules, final double price, final boolean b, final boolean b2, final EditorType desiredPriceEntryType) {
        final ArString a = rules.getLabels(price, order, order.getClientContext().getRuleSettings(), b);
        if (b2) {
            return addOrderTypes(order, a, desiredPriceEntryType);
        }
        return a;
    }

    /**
     * Adds the MARKET label at the front for a new order that is either of type code '1' or '2',
     * or a standard or pending order, when the editor offers STOP and the contract is not
     * restricted.
     */
    public static ArString addOrderTypes(final Order jfixOrder, final ArString list, final EditorType editorType) {
        final boolean b = (jfixOrder.getTypeCode() == '1' || jfixOrder.getTypeCode() == '2') && jfixOrder.getState() == FixOrderState.N;
        final boolean b2 = jfixOrder.getState() == FixOrderState.N && (jfixOrder.getKind() == OrderKind.STANDARD || jfixOrder.isPending());

        if ((b || b2) && OrderType.typesForOrderEditor(jfixOrder, jfixOrder.getAttributes(), editorType).contains(OrderType.STOP) && !jfixOrder.getContract().isRestricted()) {
            list.add(0, MARKET_TYPE);
        }

        // A new standard or pending order never gets the VWAP label; the list is returned as it
        // stands after the MARKET step.
        if (b2) {
            return list;
        }
        // VWAP is offered only when the order's type text mentions VWAP, the exchange is SMART or
        // VWAP, and the order is a new one of type code '1' or '2'.
        if (jfixOrder.getOrderTypesText().indexOf("VWAP") >= 0) {
            final String exchange = jfixOrder.getExchange();
            final boolean smart = "SMART".equals(exchange);
            boolean equals;

            if (!smart) {
                equals = "VWAP".equals(exchange);

                if (!equals) {
                    return list;
                }

                equals = b;
            } else {
                equals = b;
            }
            if (equals) {
                list.add(VWAP_TYPE);
            }
        }

        return list;
    }

    /**
     * Builds formatted prices from n plus offsets of n3 down to just above -n3, stepping by n2, in
     * hundredths. Example: n=1.00, n2=5, n3=10 gives 1.10, 1.05, 1.00, 0.95. n2 must be positive
     * or the loop never ends.
     */
    public static Vector<String> buildPriceSteps(final double n, final int n2, final int n3) {
        // Works in whole hundredths so repeated steps do not pile up floating point error.
        final int round = (int) Math.round(100.0 * n);
        final Vector<String> vector = new Vector<String>();

        int n4;
        for (int i = n3; i > -n3; i = n4) {
            vector.add(NumberFormatter.formatPrice((round + i) / 100.0));
            n4 = i - n2;
        }

        return vector;
    }

    /**
     * Formats the labels for the instrument, using the display type when one is given.
     */
    public static ArString formatLabels(final Instrument instrument, final MarketRules rules, final double price, final DisplayType displayType) {
        ArString labels = new ArString();

        if (instrument != null && rules != null) {
            labels = rules.getLabels(price, instrument, ClientContext.getInstance().getRuleSettings(), false);
        }

        // Each label is removed and its formatted form put back at the same index, so size and
        // order stay the same.
        for (int i = 0; i < labels.size(); i++) {
            if (displayType != null) {
                labels.add(i, EfpFormatter.formatForDisplay(labels.remove(i), displayType));
            } else {
                labels.add(i, EfpFormatter.formatLabel(labels.remove(i)));
            }
        }

        return labels;
    }

    /**
     * Maps the added labels back to order types; any other value gives null.
     */
    public static OrderType toOrderType(final Object o) {
        if (MARKET_TYPE.equals(o)) {
            return OrderType.STOP;
        }
        if (VWAP_TYPE.equals(o)) {
            return OrderType.LOC;
        }
        return null;
    }
}
