package jcolumn;

public abstract class BaseSizeColumn extends jcolumn.sort.SnapshotSortableTickerColumn {

    protected BaseSizeColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }

    protected feature.market.ISizeDisplay.UpdateType getUpdateType(feature.market.SizeQuote m) {
        return null;
    }

    protected String getSizeText(feature.market.SizeQuote m) {
        return null;
    }



    public Object getSizeValue(jclient.OrderEntry orderRecord) {
        return null;
    }


    protected double getSizeAmount(jclient.OrderEntry er) {
        return 0;
    }




    public void setHeaderText(String arg0) {
    }

}
