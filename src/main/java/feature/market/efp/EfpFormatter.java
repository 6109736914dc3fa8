package feature.market.efp;

public class EfpFormatter {

    public static String formatForDisplay(Object arg0, belvalio.DisplayType arg1) {
        return null;
    }

    public static String formatLabel(Object arg0) {
        return null;
    }
}
