package jclient;

/**
 * Waits for a time picked on a chart of its instrument.
 */
public interface TimeSelectionListener {
    /**
     * The instrument whose chart times this listener waits for.
     */
    Instrument getInstrument();

    void timeSelected(long time);
}
