package veldaren;

/**
 * A cell editor whose value moves up and down by a step.
 */
public class StepCellEditor extends CellEditor {

    /**
     * Defaults to 1; the setter accepts any value, including zero or negative.
     */
    private double step = 1;

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }
}
