package jclient.record;

import jclient.Instrument;

import jtable.basic.IColumn;

/**
 * A row that shows the quote of its instrument, told when the quote changes.
 */
public interface QuoteListener {
    Instrument getInstrument();

    KeepAlivePreference getKeepAlivePreference();

    /** True when the row stays subscribed while it is not shown. */
    boolean isPermanent();

    boolean isFlagged(IColumn column);

    /**
     * Called after the quote of getInstrument has changed.
     */
    void onQuoteUpdated();
}
