package feature.market;

public class SizeRules {

    private final int step;

    /** Rules whose sizes go in steps of the given size. */
    public SizeRules(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    /** The size a quantity moves by. */
    public double getIncrement() {
        return step;
    }

    /** The quantity as the cell holds it: rounded down to a whole step. */
    public Object toValue(jclient.Instrument instrument, jmarketrules.MarketRules rules, double quantity) {
        // Steps of 1 or less leave the quantity as it is. Floor moves negative quantities away
        // from zero: with a step of 100, 250 gives 200.0 and -250 gives -300.0.
        return step > 1 ? Math.floor(quantity / step) * step : quantity;
    }

    /** The quantity as text, with thousands separators. */
    public String format(double quantity) {
        // Up to four decimals with the default locale's separators; for example, 1234.5 gives
        // "1,234.5".
        return new java.text.DecimalFormat("#,##0.####").format(quantity);
    }
}
