package jtable.row;

public class ValueExtractor {

    public static double extract(jclient.OrderEntry arg0) {
        return 0;
    }
}
