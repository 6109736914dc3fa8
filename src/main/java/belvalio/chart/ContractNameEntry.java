/*
 * Pairs an instrument with its listed name and the name it first had; isUnchanged compares the two
 * with Objects.equals, so two nulls also count as unchanged.
 */
package belvalio.chart;

import java.util.Objects;

import jclient.Instrument;

/** A graph's instrument and the name it is listed under. */
public class ContractNameEntry {

    private final Instrument contract;
    private final String name;
    private final String originalName;

    public ContractNameEntry(Instrument contract, String name, String originalName) {
        this.contract = contract;
        this.name = name;
        this.originalName = originalName;
    }

    public Instrument getContract() {
        return contract;
    }

    public String getName() {
        return name;
    }

    public boolean isUnchanged() {
        return Objects.equals(name, originalName);
    }
}
