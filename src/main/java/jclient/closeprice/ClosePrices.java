package jclient.closeprice;

public class ClosePrices {

    public static double getTodaysClose(jclient.Instrument arg0) {
        return 0;
    }

    public static double getTodaysClose(Object arg0) {
        return 0;
    }
}
