package feature.company.fundamentals.logic;

import java.util.ArrayList;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * The fundamentals types a logic holds, each with its current lines.
 */
public class FundamentalsTypes extends ArrayList<FundamentalsType> {

    /**
     * The held type equal to the key, or null.
     */
    public FundamentalsType find(FundamentalsType key) {
        // Matching uses equals, which compares codes only, so a bare key returns the held type
        // with its lines.
        int index = indexOf(key);
        return index < 0 ? null : get(index);
    }
}
