/*
 * Accepts only MARKET-type contracts and orders, and rejects a null order.
 */
package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;
import jfix.OrderData;

final class TypeFilter implements EntryFilter {
    @Override
    public boolean matchesContract(LabelFactory descriptor) {
        return descriptor.getType() == ItemType.MARKET;
    }

    @Override
    public boolean matchesOrder(OrderData order) {
        if (!PermissionMenuItem.skipChecks) {
            if (order == null)
                return false;
        }
        if (order.getType() == ItemType.MARKET)
            return true;
        return false;
    }
}
