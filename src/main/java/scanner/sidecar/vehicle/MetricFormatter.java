package scanner.sidecar.vehicle;

public class MetricFormatter {

    public static String format(jcolumn.TickerColumn arg0, double arg1) {
        return null;
    }
}
