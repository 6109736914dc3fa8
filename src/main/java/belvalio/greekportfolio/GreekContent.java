package belvalio.greekportfolio;

import com.ib.jolt.ref.contract.ContractID;

/**
 * What an option portfolio query asks for: "exchange=<conid>" names the contract whose currency
 * the greeks are shown in.
 */
public class GreekContent {

    private final int exchangeConId;

    private GreekContent(int exchangeConId) {
        this.exchangeConId = exchangeConId;
    }

    /** Reads the query's "key=value" parts separated by ';'. */
    public static GreekContent fromQuery(String query) {
        // Without an "exchange" part, the conid stays INVALID_CONID.
        int conid = ContractID.INVALID_CONID.getConid();
        for (String part : query.split(";")) {
            // Limit 2 keeps any further '=' in the value.
            String[] kv = part.split("=", 2);
            if (kv.length == 2 && kv[0].trim().equals("exchange")) {
                // The last "exchange" part wins. A value that is not a number throws
                // NumberFormatException, e.g. "exchange=12345;x=1" gives 12345.
                conid = Integer.parseInt(kv[1].trim());
            }
        }
        return new GreekContent(conid);
    }

    public int getExchangeConId() {
        return exchangeConId;
    }
}
