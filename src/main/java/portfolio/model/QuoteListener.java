package portfolio.model;

import jclient.Instrument;

/**
 * Told whether a name resolved to an instrument.
 */
interface QuoteListener {
    void onFound(String name, Instrument instrument);

    void onNotFound(String name);
}
