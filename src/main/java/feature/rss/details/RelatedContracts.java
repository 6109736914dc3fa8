package feature.rss.details;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument;

import jsecdef.Contract;

/**
 * The contracts an article is about, listed by type as "type (symbol, symbol)".
 */
class RelatedContracts {

    private final List<Instrument> contracts = new ArrayList<>();
    private final TagListRegistry tags = new TagListRegistry(new AccessMarker());

    void add(Contract contract) {
        if (contract instanceof Instrument) {
            Instrument instrument = (Instrument) contract;
            contracts.add(instrument);
            tags.getOrCreate(String.valueOf(instrument.getItemType())).add(instrument.getSymbol());
        }
    }

    List<Instrument> getContracts() {
        return contracts;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (NameList list : tags.values()) {
            text.append(text.length() == 0 ? "" : "; ").append(list);
        }
        return text.toString();
    }
}
