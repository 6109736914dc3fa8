package jmarketrules;

/**
 * A price increment that holds from a low edge upwards (by absolute price).
 */
public class IncrementRule {

    /** The size of one price step. */
    public static class Increment {
        private final double value;

        Increment(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }

    private final double lowEdge;
    private final Increment increment;

    public IncrementRule(double lowEdge, double increment) {
        this.lowEdge = lowEdge;
        // Wrapped once here; getIncrement returns the same object every time.
        this.increment = new Increment(increment);
    }

    public double getLowEdge() {
        return lowEdge;
    }

    public Increment getIncrement() {
        return increment;
    }

    @Override
    public String toString() {
        // Low edge 1 and increment 0.05 give "1.0:0.05".
        return lowEdge + ":" + increment.getValue();
    }
}
