package jclient.record;

import jclient.NumberFormatter;

/**
 * A market data record seen from one view.
 */
public class RecordView implements QuoteRecord {

    private final NumberFormatter record;

    public RecordView(NumberFormatter record) {
        this.record = record;
    }

    @Override
    public NumberFormatter getRecord() {
        return record;
    }

    /** The symbol of the record's instrument. */
    @Override
    public Object getKey() {
        // Null when the record has no instrument, so callers keying by it must accept a null key.
        return record.getInstrument() == null ? null : record.getInstrument().getSymbol();
    }
}
