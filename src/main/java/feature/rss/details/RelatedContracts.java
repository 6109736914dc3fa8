package feature.rss.details;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;
import jclient.ContractService;
import jclient.Instrument;

import jsecdef.Contract;
import jsecdef.ResultBatch;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

/**
 * The contracts an article is about, listed by type as "type (symbol, symbol)"; the user picks one
 * of those the list can show.
 */
class RelatedContracts {

    private final List<Instrument> contracts = new ArrayList<>();
    private final TagListRegistry tags = new TagListRegistry(new AccessMarker());
    private SearchResults supported;

    /** Records the contract; one with a type and a symbol is also listed under its type. */
    void add(Contract contract) {
        // Contracts that are not Instruments are dropped.
        if (contract instanceof Instrument) {
            Instrument instrument = (Instrument) contract;
            contracts.add(instrument);
            // A contract without a type or a symbol is still returned by getContracts but is left
            // out of toString.
            if (instrument.getItemType() != null && instrument.getSymbol() != null) {
                // Contracts of one type share one list, so two of type X with symbols A and B read
                // as "X (A, B)".
                tags.getOrCreate(String.valueOf(instrument.getItemType())).add(instrument.getSymbol());
            }
        }
    }

    /** Looks up the contracts of the article's symbols (comma-separated), one batch a symbol. */
    void collect(String symbols) {
        // With no symbols, nothing is looked up and the supported results stay as they were.
        if (symbols == null) {
            return;
        }
        ContractService service = ClientContext.getInstance().getContractService();
        // Each part is trimmed, so "A, B" looks up "A" and "B".
        for (String symbol : symbols.split(",")) {
            List<Instrument> found = new ArrayList<>();
            for (standin.ContractServer.Contract contract : service.search(symbol.trim())) {
                found.add(service.instrumentFor(contract, null));
            }
            // The collector gets the results so far and hands back the new ones through the
            // callback, which replaces the field.
            new ResultCollector(supported, this, results -> supported = results).process(new ResultBatch(found));
        }
    }

    /**
     * The contract the user picks: the only one the list can show, else the one chosen in the
     * contract picker; Instrument.EMPTY when there is none or the user cancels.
     */
    Instrument pick(Window parent) {
        if (supported == null || supported.isEmpty()) {
            return Instrument.EMPTY;
        }
        // A single supported contract is returned without asking the user.
        if (supported.size() == 1) {
            return supported.getFirst();
        }
        List<Instrument> list = new ArrayList<>();
        for (SearchResult result : supported) {
            // Every supported result is taken to be an Instrument; any other kind throws
            // ClassCastException.
            list.add((Instrument) result);
        }
        ContractListSelectionDialog dialog = ContractListSelectionDialog.create(parent, list, true);
        dialog.setVisible(true);
        return dialog.getSelected();
    }

    List<Instrument> getContracts() {
        return contracts;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (NameList list : tags.values()) {
            // Lists are joined by "; " with no leading separator; with no lists, the text is
            // empty.
            text.append(text.length() == 0 ? "" : "; ").append(list);
        }
        return text.toString();
    }
}
