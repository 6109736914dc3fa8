package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsItem;

/**
 * The fundamentals window as its parts see it: the company shown, and the item pages it can open.
 */
public interface FundamentalsContext {

    String getSymbol();

    void showItem(FundamentalsItem item);

    void configure(FundamentalsItem item);
}
