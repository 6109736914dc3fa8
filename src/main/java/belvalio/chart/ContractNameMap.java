/*
 * Collects one name entry per instrument symbol, in the order graphs are added, and keeps each
 * first name apart so renames can be compared with it. Adding a graph looks up its instrument;
 * null instruments and symbols already present are skipped, so the first graph of a symbol decides
 * its name. complete() only sets a flag for callers to read.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;
import jclient.Instrument;

import solleza.LookupContext;

/** The instruments of a chart's graphs and the names they are listed under, which may be renamed. */
public class ContractNameMap {

    private final Map<String, ContractNameEntry> entries = new LinkedHashMap<String, ContractNameEntry>();
    private final Map<String, String> originalNames = new LinkedHashMap<String, String>();
    private boolean complete;

    public void addGraph(TwsGraphSettings graph) {
        add(graph.getInstrument(ClientContext.getInstance()), graph.getName());
    }

    public void addGraphContract(TwsGraphSettings graph, LookupContext type) {
        add(graph.getContractFor(type), graph.getName());
    }

    private void add(Instrument contract, String name) {
        // Example: adding graphs named A and then B for one symbol keeps A.
        if (contract != null && !entries.containsKey(contract.getSymbol())) {
            entries.put(contract.getSymbol(), new ContractNameEntry(contract, name, name));
            originalNames.put(contract.getSymbol(), name);
        }
    }

    /** Lists the instrument under another name. */
    public void rename(Instrument contract, String name) {
        ContractNameEntry old = entries.get(contract.getSymbol());
        // For a symbol added before, the entry keeps its first name, so renaming back to it makes
        // isUnchanged true; for a new symbol the original is null and nothing goes into
        // originalNames.
        entries.put(contract.getSymbol(), new ContractNameEntry(contract, name, old == null ? null : originalNames.get(contract.getSymbol())));
    }

    public void complete() {
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public int size() {
        return entries.size();
    }

    public ContractNameIterator entries() {
        // Copies the values first, so later adds or renames do not affect an iteration under way.
        List<ContractNameEntry> list = new ArrayList<ContractNameEntry>(entries.values());
        return new ContractNameIterator(Collections.unmodifiableList(list).iterator());
    }
}
