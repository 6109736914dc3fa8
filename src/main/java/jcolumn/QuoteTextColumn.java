/*
 * Builds the sort text for an order entry by joining the instrument's quote flags, then the last
 * price when the flags report one, then bid and ask when they report those, and finally the
 * entry's description.
 */
package jcolumn;

import jclient.Instrument;
import jclient.OrderEntry;

import jcolumn.sort.SortTextProvider;

/**
 * Sort text built from the instrument's quote fields and the description.
 */
final class QuoteTextColumn extends SortTextProvider {


    @Override
    public String getSortText(final OrderEntry entry) {
        final StringBuffer buf = new StringBuffer();

        final Instrument lastSelectedInstrument = entry.getInstrument();

        // With no instrument the text is empty, so all such entries share the same sort text.
        if(lastSelectedInstrument == null) {
            return buf.toString();
        }

        buf.append(lastSelectedInstrument.getQuoteFlags());

        if (entry.getInstrument().getQuoteFlags().hasLast()) {
            buf.append(lastSelectedInstrument.getLast());
        }

        if (entry.getInstrument().getQuoteFlags().hasBidAsk()) {
            buf.append(lastSelectedInstrument.getBid());
            buf.append(lastSelectedInstrument.getAsk());
        }

        buf.append(DescriptionColumn.getDescription(entry, true));

        return buf.toString();

    }



}
