/*
 * Runs a visitor on a range, using StepRange.NONE for null.
 */
package belvalio.chart;

public class StepRanges {

    public static <T> T accept(StepRange range, StepRangeVisitor<T> visitor) {
        return (range == null ? StepRange.NONE : range).accept(visitor);
    }
}
