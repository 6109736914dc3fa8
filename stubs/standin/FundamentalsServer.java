// Stand-in for the maker's fundamentals service: company summary lines, financial statements,
// chart series and analyst consensus estimates, served from data/fundamentals.txt. Summary lines and
// chart series are computed from the company's price, shares and statements.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FundamentalsServer {

    private static FundamentalsServer instance;

    private final List<String[]> records = new ArrayList<>();

    public static synchronized FundamentalsServer getInstance() {
        if (instance == null) {
            instance = new FundamentalsServer();
        }
        return instance;
    }

    private FundamentalsServer() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData("fundamentals.txt"),
                StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    records.add(line.split("\\|", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("fundamentals data not readable", e);
        }
    }

    /**
     * The records of a kind (COMPANY, ITEM, STATEMENT, EST, ACTUAL, TARGET, RATING, CONSENSUS, NOTE...)
     * for the symbol, without the kind and symbol fields; ITEM records are the same for all companies.
     */
    public List<String[]> records(String kind, String symbol) {
        List<String[]> result = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(kind) && ("ITEM".equals(kind) || r[1].equalsIgnoreCase(symbol))) {
                int skip = "ITEM".equals(kind) ? 1 : 2;
                String[] fields = new String[r.length - skip];
                System.arraycopy(r, skip, fields, 0, fields.length);
                result.add(fields);
            }
        }
        return result;
    }

    /**
     * The company's summary lines (label, value): market cap, P/E and dividend yield from its last
     * price, shares, latest annual net income and dividend. Empty for an unknown company.
     */
    public List<String[]> summary(String symbol) {
        List<String[]> lines = new ArrayList<>();
        List<String[]> company = records("COMPANY", symbol);
        if (company.isEmpty()) {
            return lines;
        }
        double price = Double.parseDouble(company.get(0)[1]);
        double shares = Double.parseDouble(company.get(0)[2]);
        lines.add(new String[] {"Market cap", String.format(Locale.US, "%,.0fM", price * shares)});
        Map<String, Double> income = latest(symbol, "INC");
        if (income.containsKey("NINC")) {
            double eps = income.get("NINC") / shares;
            lines.add(new String[] {"P/E", String.format(Locale.US, "%.2f", price / eps)});
        }
        Map<String, Double> dividends = series(symbol, "ANNUAL", "DIVIDEND");
        if (!dividends.isEmpty()) {
            double last = (Double) dividends.values().toArray()[dividends.size() - 1];
            lines.add(new String[] {"Dividend yield", String.format(Locale.US, "%.2f%%", 100 * last / price)});
        }
        return lines;
    }

    /**
     * The values (code to value) of the company's newest annual statement of the kind.
     */
    private Map<String, Double> latest(String symbol, String statement) {
        for (String[] r : records("STATEMENT", symbol)) {
            if ("ANNUAL".equals(r[0]) && statement.equals(r[2])) {
                return values(r[3]);
            }
        }
        return new LinkedHashMap<>();
    }

    /**
     * A chart series (period to value, oldest first): STOCK_PRICE and DIVIDEND from the data, REVENUE
     * and EPS from the income statements.
     */
    public Map<String, Double> series(String symbol, String periodKind, String entry) {
        Map<String, Double> result = new LinkedHashMap<>();
        if ("STOCK_PRICE".equals(entry) || "DIVIDEND".equals(entry)) {
            for (String[] r : records("STOCK_PRICE".equals(entry) ? "PRICE" : "DIVIDEND", symbol)) {
                if (r[0].equals(periodKind)) {
                    result.put(r[1], Double.valueOf(r[2]));
                }
            }
            return result;
        }
        List<String[]> company = records("COMPANY", symbol);
        List<String[]> statements = records("STATEMENT", symbol);
        for (int i = statements.size() - 1; i >= 0; i--) {
            String[] r = statements.get(i);
            Map<String, Double> v = values(r[3]);
            if (r[0].equals(periodKind) && "INC".equals(r[2]) && v.containsKey("RTLR")) {
                if ("REVENUE".equals(entry)) {
                    result.put(r[1], v.get("RTLR"));
                } else if ("EPS".equals(entry) && !company.isEmpty() && v.containsKey("NINC")) {
                    result.put(r[1], v.get("NINC") / Double.parseDouble(company.get(0)[2]));
                }
            }
        }
        return result;
    }

    /**
     * Parses "code=value,..." (or "stat=period:value;...") pairs into a map, in order.
     */
    public static Map<String, Double> values(String text) {
        Map<String, Double> result = new LinkedHashMap<>();
        for (String pair : text.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(pair.substring(0, eq).trim(), Double.valueOf(pair.substring(eq + 1).trim()));
            }
        }
        return result;
    }
}
