/*
 * Fix tag PEG MKT with long name Pegged to Market; isPegged answers true and the exec-inst
 * character is 'P'.
 */
package syvivio;

/**
 * The Pegged to Market order type.
 */
public class PegMarketOrderType extends NamedOrderType {

    public PegMarketOrderType() {
        super("PEG MKT", "Pegged to Market");
    }

    @Override
    public boolean isPegged() {
        return true;
    }

    @Override
    public char getExecInstChar() {
        return 'P';
    }
}
