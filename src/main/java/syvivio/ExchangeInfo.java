/*
 * Parses two comma lists, one of exchange names and one of order type names, into a list of names
 * and an OrderTypeList, then answers membership questions against them. Each entry is trimmed and
 * blank entries are dropped, so "A, ,B" gives exchanges A and B. Every supports check goes through
 * OrderTypeList.contains, which compares types by equals as Vector.contains does.
 */
package syvivio;

import java.util.ArrayList;
import java.util.List;

/**
 * What a market offers: its exchanges and the order types it accepts.
 */
public class ExchangeInfo {

    /**
     * Built from two empty strings, so it holds no exchanges and no order types; isUnknown tests
     * for this exact instance by identity.
     */
    public static final ExchangeInfo UNKNOWN = new ExchangeInfo("", "");

    private final List<String> exchanges = new ArrayList<>();
    private final OrderTypeList orderTypes = new OrderTypeList();

    /**
     * @param exchanges comma list of exchange names
     * @param orderTypes comma list of order type names
     */
    public ExchangeInfo(String exchanges, String orderTypes) {
        for (String exchange : exchanges.split(",")) {
            if (!exchange.trim().isEmpty()) {
                this.exchanges.add(exchange.trim());
            }
        }
        for (String type : orderTypes.split(",")) {
            if (!type.trim().isEmpty()) {
                // Each name becomes an OrderType through fromStringOrDefault with true, and
                // nothing checks for duplicates, so a name listed twice is added twice.
                this.orderTypes.add(OrderType.fromStringOrDefault(type.trim(), true));
            }
        }
    }

    public static boolean isUnknown(ExchangeInfo info) {
        // A null info also counts as unknown, so callers need no separate null check.
        return info == null || info == UNKNOWN;
    }

    public OrderTypeList getOrderTypes() {
        return orderTypes;
    }

    public boolean hasExchange(String exchange) {
        return exchanges.contains(exchange);
    }

    public String getDescription() {
        return String.join(",", exchanges);
    }

    public boolean supports(OrderType type) {
        return orderTypes.contains(type);
    }

    public boolean hasOrderTypeInfo() {
        return !orderTypes.isEmpty();
    }

    public boolean allowsComboLimit() {
        // A market that accepts plain limit orders is also treated as allowing combo limits.
        return supports(OrderType.COMBO_LIMIT) || supports(OrderType.LIMIT);
    }

    public boolean supportsLimit() {
        return supports(OrderType.LIMIT);
    }

    public boolean supportsStop() {
        return supports(OrderType.STOP);
    }

    public boolean supportsStopLimit() {
        return supports(OrderType.STOP_LIMIT);
    }

    public boolean supportsPegMarket() {
        return supports(OrderType.PEG_MARKET);
    }

    public boolean supportsRelative() {
        return supports(OrderType.RELATIVE);
    }

    public boolean supportsRelativeLimit() {
        return supports(OrderType.RELATIVE_LIMIT);
    }

    public boolean supportsTrailingStop() {
        return supports(OrderType.TRAILING_STOP);
    }
}
