package riskenv.ia;

/**
 * Values of a contract (or portfolio) at each underlying price shift of a scan.
 */
public class PriceScan {

    private final double[] shifts;
    private final double[] values;

    public PriceScan(double[] shifts, double[] values) {
        this.shifts = shifts.clone();
        this.values = values.clone();
    }

    /** The relative underlying price shifts, e.g. -0.1 for ten percent down. */
    public double[] getShifts() {
        return shifts.clone();
    }

    public double[] getValues() {
        return values.clone();
    }
}
