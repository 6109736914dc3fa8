package jcolumn;

public abstract class VolatilitySensitiveTickerColumn extends jcolumn.sort.SnapshotSortableTickerColumn {

    public VolatilitySensitiveTickerColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }








    protected optionmodel.VolatilityPriceMethod getPriceMethod() {
        return null;
    }

    public double getPriceValue(jclient.OrderEntry er) {
        return 0;
    }















    public void decorate(jclient.record.QuoteRecord mobileQuote, java.awt.Component component,             jclient.Instrument quoted, jclient.TopView topView) {
    }
























}
