/*
 * Builds choice lists of order types and prices for order editing and display. Labels come from
 * MarketRules, and addOrderTypes may put a MARKET entry at the front and a VWAP entry at the end.
 * toOrderType maps those two names back to OrderType values. buildPriceSteps and formatLabels
 * produce price and display text for other lists.
 */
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

    /**
     * Set of the two names that addOrderTypes can add to a label list.
     */
    public static final Set<String> ORDER_TYPE_NAMES = StringUtils.toSet(new String[]{MARKET_TYPE, VWAP_TYPE});

    /**
     * The types that can be invoked on an order
     */
    public static ArString getOrderTypeStrings(final Order order, final MarketRules rules, final double price, final boolean forInput, final boolean addTypes, final EditorType desiredPriceEntryType) {
        final ArString labels = rules.getLabels(price, order, order.getClientContext().getRuleSettings(), forInput);
        if (addTypes) {
            return addOrderTypes(order, labels, desiredPriceEntryType);
        }
        return labels;
    }

    public static ArString addOrderTypes(final Order order, final ArString list, final EditorType editorType) {
        // True for a new order (state N) whose type code is '1' or '2'; it gates MARKET here and
        // VWAP below.
        final boolean newOfTypeCode = (order.getTypeCode() == '1' || order.getTypeCode() == '2') && order.getState() == FixOrderState.N;
        final boolean newStandardOrPending = order.getState() == FixOrderState.N && (order.getKind() == OrderKind.STANDARD || order.isPending());

        // MARKET goes in at index 0 only when the editor's types for this order include STOP and
        // the contract is not restricted.
        if ((newOfTypeCode || newStandardOrPending) && OrderType.typesForOrderEditor(order, order.getAttributes(), editorType).contains(OrderType.STOP) && !order.getContract().isRestricted()) {
            list.add(0, MARKET_TYPE);
        }

        // New standard or pending orders get at most the MARKET entry; VWAP is only considered
        // past this point.
        if (newStandardOrPending) {
            return list;
        }
        if (order.getOrderTypesText().indexOf("VWAP") >= 0) {
            final String exchange = order.getExchange();
            final boolean smart = "SMART".equals(exchange);
            boolean addVwap;

            // VWAP is appended only when the order types text mentions VWAP, the exchange is SMART
            // or VWAP, and newOfTypeCode holds. For example, exchange SMART, type code '2', state
            // N, and a kind that is neither STANDARD nor pending end with VWAP as the last entry.
            if (!smart) {
                addVwap = "VWAP".equals(exchange);

                if (!addVwap) {
                    return list;
                }

                addVwap = newOfTypeCode;
            } else {
                addVwap = newOfTypeCode;
            }
            if (addVwap) {
                list.add(VWAP_TYPE);
            }
        }

        return list;
    }

    /**
     * Builds formatted prices from price plus offsets of range down to just above -range, stepping
     * by step, in hundredths. Example: price=1.00, step=5, range=10 gives 1.10, 1.05, 1.00, 0.95.
     * step must be positive or the loop never ends.
     */
    public static Vector<String> buildPriceSteps(final double price, final int step, final int range) {
        // Rounding to whole hundredths first keeps each step exact in integer arithmetic; for
        // example, 1.234 becomes 123.
        final int priceHundredths = (int) Math.round(100.0 * price);
        final Vector<String> prices = new Vector<String>();

        int next;
        // The loop stops before reaching -range, so a range of 0 or less yields an empty vector.
        for (int i = range; i > -range; i = next) {
            prices.add(NumberFormatter.formatPrice((priceHundredths + i) / 100.0));
            next = i - step;
        }

        return prices;
    }

    /**
     * Formats the labels for the instrument, using the display type when one is given.
     */
    public static ArString formatLabels(final Instrument instrument, final MarketRules rules, final double price, final DisplayType displayType) {
        ArString labels = new ArString();

        // Without an instrument or rules, the list stays empty and the loop below does nothing.
        if (instrument != null && rules != null) {
            labels = rules.getLabels(price, instrument, ClientContext.getInstance().getRuleSettings(), false);
        }

        for (int i = 0; i < labels.size(); i++) {
            if (displayType != null) {
                // Removing and re-adding at index i replaces the label in place, so the list's
                // size and order are unchanged.
                labels.add(i, EfpFormatter.formatForDisplay(labels.remove(i), displayType));
            } else {
                labels.add(i, EfpFormatter.formatLabel(labels.remove(i)));
            }
        }

        return labels;
    }

    public static OrderType toOrderType(final Object label) {
        // MARKET maps to STOP and VWAP to LOC; any other label, null included, gives null.
        if (MARKET_TYPE.equals(label)) {
            return OrderType.STOP;
        }
        if (VWAP_TYPE.equals(label)) {
            return OrderType.LOC;
        }
        return null;
    }
}
