// Stands in for the maker's contract (security definition) server: contract search by symbol
// (stocks, options with expiry months, futures, forex pairs, bonds, combos), company-name search,
// the combo service and the predefined account lists of the signed-in user. Serves from
// data/contracts.txt, data/combos.txt and data/acctlists.txt; every answer is computed from the request.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The contract server: answers contract, company, combo and account-list requests.
 */
public class ContractServer {

    /** One contract as the server describes it. */
    public static final class Contract {
        public final String symbol;
        public final String type;
        public final String exchange;
        public final String currency;
        public final String description;
        public final List<String> expiries;
        public final String exchanges;
        public final String orderTypes;
        /** An option's strikes and rights in each expiry, e.g. "170C"; empty for other contracts. */
        public final List<String> strikes = new ArrayList<>();

        Contract(String[] f) {
            symbol = f[0].trim();
            type = f[1].trim();
            exchange = f[2].trim();
            currency = f[3].trim();
            description = f[4].trim();
            expiries = new ArrayList<>();
            for (String e : f[5].split(",")) {
                if (!e.trim().isEmpty() && !"-".equals(e.trim())) {
                    expiries.add(e.trim());
                }
            }
            exchanges = f[6].trim();
            orderTypes = f[7].trim();
            for (String strike : f.length > 8 ? f[8].split(",") : new String[0]) {
                if (!strike.trim().isEmpty()) {
                    strikes.add(strike.trim());
                }
            }
        }
    }

    /** One leg of a combo. */
    public static final class Leg {
        public final String symbol;
        public final String type;
        public final String expiry;
        public final String right;
        public final double strike;
        public final int ratio;

        Leg(String text) {
            String[] f = text.trim().split("\\s+");
            symbol = f[0];
            type = f[1];
            expiry = f[2];
            right = f[3];
            strike = Double.parseDouble(f[4]);
            ratio = Integer.parseInt(f[5].replace("+", ""));
        }
    }

    /** A combo: its name and legs. */
    public static final class Combo {
        public final String symbol;
        public final String name;
        public final List<Leg> legs = new ArrayList<>();

        Combo(String symbol, String name) {
            this.symbol = symbol;
            this.name = name;
        }
    }

    private static final ContractServer INSTANCE = new ContractServer();

    public static ContractServer getInstance() {
        return INSTANCE;
    }

    /** The contracts whose symbol is the one asked (case ignored), in the data's order. */
    public List<Contract> search(String symbol) throws IOException {
        List<Contract> found = new ArrayList<>();
        String wanted = symbol.trim().toUpperCase(Locale.ROOT);
        for (String[] f : read("contracts.txt")) {
            if (f[0].trim().equals(wanted)) {
                found.add(new Contract(f));
            }
        }
        return found;
    }

    /**
     * The contracts of the symbol traded on the exchange (their primary exchange or one of their
     * routes); an empty exchange asks for all of the symbol's contracts.
     */
    public List<Contract> search(String symbol, String exchange) throws IOException {
        List<Contract> found = new ArrayList<>();
        for (Contract c : search(symbol)) {
            if (exchange == null || exchange.isEmpty() || c.exchange.equalsIgnoreCase(exchange)
                    || Arrays.asList(c.exchanges.split(",")).contains(exchange.toUpperCase(Locale.ROOT))) {
                found.add(c);
            }
        }
        return found;
    }

    /** One contract of the symbol and type; null when there is none. */
    public Contract find(String symbol, String type) throws IOException {
        for (Contract c : search(symbol)) {
            if (c.type.equals(type)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The symbols of the companies whose name contains every word of the text (case ignored); the
     * answer comes after the latency set in the setting standin.latencyMs (default none).
     */
    public Set<String> searchCompany(String text) throws IOException {
        try {
            Thread.sleep(Long.getLong("standin.latencyMs", 0L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Set<String> symbols = new LinkedHashSet<>();
        String[] words = text.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (String[] f : read("contracts.txt")) {
            String name = f[4].toLowerCase(Locale.ROOT);
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) {
                all &= name.contains(w);
            }
            if (all) {
                symbols.add(f[0].trim());
            }
        }
        return symbols;
    }

    /** The combos defined on the symbol. */
    public List<Combo> combos(String symbol) throws IOException {
        List<Combo> found = new ArrayList<>();
        for (String[] f : read("combos.txt")) {
            if (f[0].trim().equalsIgnoreCase(symbol.trim())) {
                Combo combo = new Combo(f[0].trim(), f[1].trim());
                for (String leg : f[2].split(";")) {
                    combo.legs.add(new Leg(leg));
                }
                found.add(combo);
            }
        }
        return found;
    }

    /**
     * Security definitions of the symbol's combos of the name (any name when null): a conid for
     * each, 800000 plus the combo's line in the data.
     */
    public List<Integer> comboConids(String symbol, String name) throws IOException {
        List<Integer> conids = new ArrayList<>();
        List<String[]> lines = read("combos.txt");
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i)[0].trim().equalsIgnoreCase(symbol.trim())
                    && (name == null || lines.get(i)[1].trim().equalsIgnoreCase(name.trim()))) {
                conids.add(800000 + i);
            }
        }
        return conids;
    }

    /**
     * The user's predefined account lists: ids, day, fund, label, isin, description, open/close, tc0,
     * pld, pneg, ply, ceg, side, family map and extra (15 comma lists); null for a user without lists.
     */
    public String[] accountLists(String user) throws IOException {
        for (String[] f : read("acctlists.txt")) {
            if (f[0].trim().equals(user)) {
                String[] lists = new String[15];
                System.arraycopy(f, 1, lists, 0, 15);
                return lists;
            }
        }
        return null;
    }

    private static List<String[]> read(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData(name), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    rows.add(line.split("\\|", -1));
                }
            }
        }
        return rows;
    }
}
