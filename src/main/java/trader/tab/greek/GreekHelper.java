/*
 * Static helpers for the Greek portfolio tab. They build the row filter, read portfolio content
 * from an alarm callback's option portfolio query, and choose the currency, which may be fetched
 * through the shared contract-details handler and waited for synchronously.
 */
package trader.tab.greek;

import com.ib.jolt.ref.contract.ContractID;

import ia.ServiceRegistry;
import ia.dependency.ContractDetailsHandler;

import jclient.Instrument;

import belvalio.greekportfolio.GreekContent;

import riskenv.risknav.AlarmCallbackIf;

import trader.tab.RowFilter;

public class GreekHelper {

    private GreekHelper() {
    }

    public static RowFilter createFilter(AlarmCallbackIf aCallback, Instrument c) {
        return new GreekPortfolioFilter(aCallback, c);
    }

    public static Instrument resolveCurrency(Instrument c, GreekContent content, boolean fromCache) {
        // a valid exchange contract id in the content wins; otherwise fromCache falls back to the default
        if( c == null) {
            c = Instrument.NONE;
        }
        
        // When content is null and fromCache is false, the incoming instrument is returned
        // unchanged, or NONE if it was null.
        if( content != null || fromCache) {
            int exchangeConId = (content != null) ? content.getExchangeConId() : ContractID.INVALID_CONID.getConid();

            // A valid id can only come from a non-null content, because a null content yields
            // INVALID_CONID, so the next line never reads a null content.
            if( exchangeConId != ContractID.INVALID_CONID.getConid()) {
                c = loadExchangeCurrency(content.getExchangeConId());
            } else if( fromCache) {
                c = Instrument.NONE;
            }
        }
        
        return c;
    }

    public static GreekContent getPortfolioContent(AlarmCallbackIf alarmCallback) {
        if(alarmCallback == null || !alarmCallback.isOptionPortfolioQuerySet()) {
            return null;
        }
        
        
        return GreekContent.fromQuery(alarmCallback.getOptionPortfolioQuery());
    }

    /**
     * A cached instrument is used when present; otherwise the method requests it and blocks the
     * calling thread up to one second, yielding NONE on failure or timeout.
     */
    private static Instrument loadExchangeCurrency(int exchangeConId) {
        ContractID id = new ContractID(exchangeConId);
        ContractDetailsHandler contrDetailsHandler = ServiceRegistry.instance().getContractDetailsHandler();
        Instrument c = contrDetailsHandler.getCached(id);
        if( c == null) {
            ExchangeCurrencyCallback callback = new ExchangeCurrencyCallback();
            contrDetailsHandler.request(id, callback);
            c = callback.awaitCurrency();
        }
        return c;
    }
}
