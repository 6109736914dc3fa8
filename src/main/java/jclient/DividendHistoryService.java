package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.mt.HistoryCallback;
import feature.mt.shared.history.Adjustment$DividendPaymentType;
import feature.mt.shared.history.DividendRecord;
import feature.mt.shared.history.HistoryData;

/**
 * Requests a contract's dividend history from the historical data server.
 */
public class DividendHistoryService {

    /** Answers the callback with the dividends of the row's instrument, or tells it there are none. */
    public void request(OrderEntry row, HistoryCallback callback) {
        Instrument instrument = row.getInstrument();
        List<String[]> answer = standin.HistoryServer.getInstance().dividends(instrument.getSymbol());
        // An empty answer ends in onUnavailable only; onLoaded is called only when there is at
        // least one row.
        if (answer.isEmpty()) {
            callback.onUnavailable(instrument.getSymbol());
            return;
        }
        List<DividendRecord> records = new ArrayList<>();
        // Each row needs six fields: amount, four text fields passed on in order, then payment
        // type. A shorter row or a non-numeric amount throws, and neither callback is called.
        for (String[] fields : answer) {
            // Any type other than exactly "special" counts as regular.
            records.add(new DividendRecord(Double.parseDouble(fields[0]), fields[1], fields[2], fields[3], fields[4],
                    "special".equals(fields[5]) ? Adjustment$DividendPaymentType.SPECIAL : Adjustment$DividendPaymentType.REGULAR));
        }
        callback.onLoaded(new HistoryData(records));
    }
}
