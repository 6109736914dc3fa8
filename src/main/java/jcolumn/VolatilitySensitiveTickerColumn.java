package jcolumn;

public abstract class VolatilitySensitiveTickerColumn extends jcolumn.sort.SnapshotSortableTickerColumn {

    public VolatilitySensitiveTickerColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }

    /**
     * Gives null here. A subclass returns its own price method when it has one.
     */
    protected optionmodel.VolatilityPriceMethod getPriceMethod() {
        return null;
    }

    /** The price the column shows for the row: the value of its market data unit. */
    public double getPriceValue(jclient.OrderEntry er) {
        return getUnitValue(er);
    }

    /**
     * Does nothing by default. Subclasses override it to decorate the component.
     */
    public void decorate(jclient.record.QuoteRecord mobileQuote, java.awt.Component component, jclient.Instrument quoted,
            jclient.TopView topView) {
    }
}
