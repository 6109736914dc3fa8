package belvalio.chart;

/** Does something for each kind of step range. */
public interface StepRangeVisitor<T> {
    /**
     * Called for NONE, and by StepRanges.accept for a null range.
     */
    T visitNone();

    T visitInstrument(InstrumentStepRange range);
}
