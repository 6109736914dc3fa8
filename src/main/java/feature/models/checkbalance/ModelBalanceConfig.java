package feature.models.checkbalance;

/**
 * How far a model sub-account's weights may stray before the model counts as unbalanced.
 */
public class ModelBalanceConfig {
    /**
     * 0.05 by default, passed as it is to the server's balance check.
     */
    private double tolerance = 0.05;

    public double getTolerance() {
        return tolerance;
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }
}
