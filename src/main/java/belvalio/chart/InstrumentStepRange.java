/*
 * Selects graphs whose symbol equals the held instrument's symbol and sends visitors to
 * visitInstrument. Equality and hashing use the name, so ranges of one symbol count as equal.
 */
package belvalio.chart;

import java.util.Objects;

import jclient.Instrument;

/** The graphs of one instrument. */
public class InstrumentStepRange extends StepRange {

    private final Instrument contract;

    public InstrumentStepRange(Instrument contract) {
        this.contract = contract;
    }

    @Override
    public boolean matches(TwsGraphSettings graph) {
        // A null contract matches no graph, even one without a symbol.
        return contract != null && Objects.equals(contract.getSymbol(), graph.getSymbol());
    }

    @Override
    public <T> T accept(StepRangeVisitor<T> visitor) {
        return visitor.visitInstrument(this);
    }

    @Override
    public Instrument getContract() {
        return contract;
    }

    @Override
    public String getName() {
        // Null contracts get an empty name, so all such ranges are equal and hash alike.
        return contract == null ? "" : contract.getSymbol();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InstrumentStepRange && Objects.equals(getName(), ((InstrumentStepRange) o).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String toString() {
        return "StepRange[" + getName() + "]";
    }
}
