/*
 * Tests a graph settings entry against a fixed symbol, item type and price source, accepting it
 * only when all three match.
 */
package belvalio.chart;

import solleza.settings.PriceSource;

import jfix.ItemType;

import jutils.StringUtils;
import jutils.pattern.functor.Functor;

/**
 * This class encapsulates the details of the symbol, market, and currency filter.
 */
class SettingsMatcher implements Functor<TwsGraphSettings, Boolean> {

    final String symbol;
    final ItemType market;
    final PriceSource currency;
    final TwsGraphSettingsMap map;

    SettingsMatcher(final TwsGraphSettingsMap a_map, final String a_symbol, final ItemType a_market,
                           final PriceSource a_currency) {
        map = a_map;
        symbol = a_symbol;
        market = a_market;
        currency = a_currency;
    }

    @Override
    public Boolean matches(final TwsGraphSettings a_settings) {
        // The symbol is compared by value through StringUtils.areEqual, while item type and price
        // source are compared by reference with !=; the first mismatch returns false.
        if (!StringUtils.areEqual(a_settings.getSymbol(), symbol))
            return false;
        if (a_settings.getItemType() != market)
            return false;
        if (a_settings.getPriceSource() != currency)
            return false;
        return true;
    }
}
