package jcolumn;

public class TrailingKeyColumn {

    public static jfix.TrailingKey getTrailingKey(jclient.OrderEntry arg0) {
        return null;
    }
}
