package jcolumn.portfolio;

public class PositionValueColumn {

    public static Object positionValue(jclient.OrderEntry arg0) {
        return null;
    }
}
