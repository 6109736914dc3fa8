package portfolio.model;

import java.util.HashMap;

/**
 * Receives the dividends found, by conid.
 */
interface DlvCallback {
    /**
     * Keys are conids and values are the dividends found.
     */
    void onResult(HashMap<Integer, Double> dividends);
}
