package norrivio.attribs.holder;

import feature.selector.Selectors;

import norrivio.IEnumAttributeAdapter;

import syvivio.OrderType;

import trader.common.tag.Labels;

/**
 * The attribute that holds an order's type.
 */
public class OrderTypeHolder extends IEnumAttributeAdapter<OrderType> {

    public OrderTypeHolder() {
        super(40, "OrderType", Selectors.UNREALIZED_PNL, -1, "", Labels.DEFAULT);
    }

    /** True for the routes that the smart router serves. */
    public static boolean isSmartRouted(String route) {
        // A case-sensitive prefix match: "SMART" and "SMARTX" count, while "smart" and null do
        // not.
        return route != null && route.startsWith("SMART");
    }
}
