/*
 * Adapts a bar to the read-only view by forwarding each getter to the wrapped item's effective
 * price, volume and bar-time accessors; it keeps no copy, so each call reads the item's values at
 * that moment.
 */
package solleza.data;

/** The view of a bar as drawn: its effective (replaced or clipped) prices. */
class SparseRowManager implements DataItemView {

    final HighLowDataItem item;

    SparseRowManager(HighLowDataItem item) {
        this.item = item;
    }

    @Override
    public double getOpen() {
        return item.getOpenPrice();
    }

    @Override
    public double getHigh() {
        return item.getHighPrice();
    }

    @Override
    public double getLow() {
        return item.getLowPrice();
    }

    @Override
    public double getClose() {
        return item.getClosePrice();
    }

    @Override
    public double getVolume() {
        return item.getVolume();
    }

    @Override
    public long getTime() {
        return item.getBarTime();
    }
}
