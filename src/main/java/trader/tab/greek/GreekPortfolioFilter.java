/*
 * Filters tab rows for the Greek portfolio: a row passes only if it is a GreekPortfolioRow whose
 * alarm key matches the stored callback, and either the filter has a callback but no specific
 * currency, or the row's currency matches.
 */
package trader.tab.greek;

import feature.greekportfolio.GreekPortfolioRow;

import jclient.Instrument;

import riskenv.risknav.AlarmCallbackIf;

import trader.tab.RowFilter;
import trader.tab.TabRow;

class GreekPortfolioFilter implements RowFilter {

    private final AlarmCallbackIf alarmCallback;
    private final Instrument currency;

    GreekPortfolioFilter(AlarmCallbackIf aCallback, Instrument c) {
        alarmCallback = aCallback;
        currency = c;
    }

    @Override
    public boolean accepts(TabRow portfolioToken) {
        return (portfolioToken instanceof GreekPortfolioRow && matchesAlarm((GreekPortfolioRow) portfolioToken) && (hasAlarm() || matchesCurrency((GreekPortfolioRow) portfolioToken)));
    }

    // without a specific currency, an alarm callback alone is enough to match
    private boolean hasAlarm() {
        return currency == Instrument.NONE && alarmCallback != null;
    }

    private boolean matchesAlarm(GreekPortfolioRow token) {
        return token.getAlarmKey().matches(alarmCallback);
    }

    private boolean matchesCurrency(GreekPortfolioRow token) {
        // This compares by reference, so only the very same Instrument object matches.
        return token.getCurrency() == currency;
    }
}
