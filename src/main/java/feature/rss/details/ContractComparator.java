package feature.rss.details;

import java.util.Comparator;

import jclient.Instrument;

/**
 * Orders contracts by their description as the list shows it.
 */
class ContractComparator implements Comparator<Instrument> {

    /**
     * The panel is not kept; the descriptions alone decide the order.
     */
    ContractComparator(ContractListPanel panel) {
    }

    @Override
    public int compare(Instrument a, Instrument b) {
        // String.compareTo, so the order is case-sensitive.
        return jcolumn.style.StyleDecoratedRenderer.getContractDesc(a)
                .compareTo(jcolumn.style.StyleDecoratedRenderer.getContractDesc(b));
    }
}
