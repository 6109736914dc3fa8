/*
 * Subclasses decide which graphs a step change reaches and expose their instrument and name;
 * accept lets a visitor branch on the kind of range.
 */
package belvalio.chart;

import jclient.Instrument;

/**
 * The graphs a step (bar size) change applies to: those of one instrument, or none.
 */
public abstract class StepRange {

    /**
     * NONE matches no graph, has no contract and has an empty name; StepRanges uses it in place of
     * null.
     */
    public static final StepRange NONE = new StepRange() {
        @Override
        public boolean matches(TwsGraphSettings graph) {
            return false;
        }

        @Override
        public <T> T accept(StepRangeVisitor<T> visitor) {
            return visitor.visitNone();
        }

        @Override
        public Instrument getContract() {
            return null;
        }

        @Override
        public String getName() {
            return "";
        }
    };

    public abstract boolean matches(TwsGraphSettings graph);

    public abstract <T> T accept(StepRangeVisitor<T> visitor);

    public abstract Instrument getContract();

    public abstract String getName();
}
