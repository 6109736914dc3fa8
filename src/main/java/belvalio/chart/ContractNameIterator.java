/*
 * A read-only walk over name entries: it offers hasNext and next, with no remove.
 */
package belvalio.chart;

import java.util.Iterator;

/** Walks the entries of a contract name map. */
public class ContractNameIterator {

    private final Iterator<ContractNameEntry> entries;

    ContractNameIterator(Iterator<ContractNameEntry> entries) {
        this.entries = entries;
    }

    public boolean hasNext() {
        return entries.hasNext();
    }

    public ContractNameEntry next() {
        return entries.next();
    }
}
