// Stand-in for the trading servers' account and portfolio service: account values, positions per
// account and model sub-account, models and their holdings, transfers, withdrawals, dividends and
// the model balance check. Serves from data/portfolio.txt (and the accounts each advisor manages from
// data/accounts.txt); every answer is computed from its state.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountServer {

    /** One holding of an account's sub-account. */
    public static class Holding {
        public final String account;
        public final String subAccount;
        public final int conid;
        public double quantity;
        public double avgCost;

        Holding(String account, String subAccount, int conid, double quantity, double avgCost) {
            this.account = account;
            this.subAccount = subAccount;
            this.conid = conid;
            this.quantity = quantity;
            this.avgCost = avgCost;
        }
    }

    /** A contract the server knows: symbol, type, currency, price, dividend, multiplier. */
    public static class Contract {
        public final int conid;
        public final String symbol;
        public final String secType;
        public final String currency;
        public double price;
        public final double dividend;
        public final double multiplier;
        /** An option's underlying, expiry (yyyy-MM-dd), right ('C' or 'P'), strike and implied volatility; 0 or null else. */
        public int underlying;
        public String expiry;
        public char right;
        public double strike;
        public double volatility;

        Contract(int conid, String symbol, String secType, String currency, double price, double dividend,
                double multiplier) {
            this.conid = conid;
            this.symbol = symbol;
            this.secType = secType;
            this.currency = currency;
            this.price = price;
            this.dividend = dividend;
            this.multiplier = multiplier;
        }
    }

    private static AccountServer instance;

    private final Map<String, String[]> accounts = new LinkedHashMap<>();
    private final Map<String, List<String>> managed = new LinkedHashMap<>();
    private final Map<String, Double> cash = new LinkedHashMap<>();
    private final List<Holding> holdings = new ArrayList<>();
    private final Map<Integer, Contract> contracts = new LinkedHashMap<>();
    private final Map<String, Map<Integer, Double>> models = new LinkedHashMap<>();
    private final Map<Integer, Integer> pairs = new LinkedHashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static synchronized AccountServer getInstance() {
        if (instance == null) {
            instance = new AccountServer();
            instance.load();
        }
        return instance;
    }

    /** Starts again from the data file (tests). */
    public static synchronized void reset() {
        instance = null;
    }

    private void load() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                if (f[0].isEmpty() || f[0].startsWith("#")) {
                    continue;
                }
                switch (f[0]) {
                    case "A":
                        accounts.put(f[1], new String[] {f[1], f[2], f[3], f[4]});
                        break;
                    case "C":
                        cash.merge(key(f[1], f[2], f[3]), Double.parseDouble(f[4]), Double::sum);
                        break;
                    case "P":
                        holdings.add(new Holding(f[1], f[2], Integer.parseInt(f[3]), Double.parseDouble(f[7]),
                                Double.parseDouble(f[8])));
                        contracts.putIfAbsent(Integer.parseInt(f[3]),
                                new Contract(Integer.parseInt(f[3]), f[4], f[5], f[6], Double.MAX_VALUE, 0, 1));
                        break;
                    case "Q":
                        Contract contract = new Contract(Integer.parseInt(f[1]), f[2], f[3], f[4],
                                Double.parseDouble(f[5]), Double.parseDouble(f[6]), Double.parseDouble(f[7]));
                        if (f.length > 12) {
                            contract.underlying = Integer.parseInt(f[8]);
                            contract.expiry = f[9];
                            contract.right = f[10].charAt(0);
                            contract.strike = Double.parseDouble(f[11]);
                            contract.volatility = Double.parseDouble(f[12]);
                        }
                        contracts.put(contract.conid, contract);
                        break;
                    case "R":
                        pairs.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
                        pairs.put(Integer.parseInt(f[2]), Integer.parseInt(f[1]));
                        break;
                    case "M":
                        models.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(Integer.parseInt(f[2]),
                                Double.parseDouble(f[3]));
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in account data", e);
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData("accounts.txt"),
                StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] f = line.split("\\|", -1);
                if (!line.startsWith("#") && f.length > 6) {
                    managed.put(f[1].trim(), Arrays.asList(f[6].trim().split("\\s*,\\s*")));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in sign-in accounts", e);
        }
    }

    private static InputStream open() throws IOException {
        Path file = Paths.get(System.getProperty("standin.data", "stubs/standin/data"), "portfolio.txt");
        if (Files.exists(file)) {
            return Files.newInputStream(file);
        }
        InputStream in = AccountServer.class.getResourceAsStream("data/portfolio.txt");
        if (in == null) {
            throw new IOException("no " + file);
        }
        return in;
    }

    private static String key(String account, String sub, String currency) {
        return account + "|" + sub + "|" + currency;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void changed() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public synchronized List<String> getAccounts() {
        return new ArrayList<>(accounts.keySet());
    }

    /** The signed-in account and the accounts it manages; none for an account the server doesn't hold. */
    public synchronized List<String> getAccounts(String account) {
        List<String> list = new ArrayList<>();
        for (String code : accounts.keySet()) {
            if (code.equals(account) || managed.getOrDefault(account, new ArrayList<>()).contains(code)) {
                list.add(code);
            }
        }
        return list;
    }

    /** Code, name, kind (advisor or client) and base currency of an account. */
    public synchronized String[] getAccount(String code) {
        return accounts.get(code);
    }

    public synchronized boolean isAdvisor(String code) {
        String[] a = accounts.get(code);
        return a != null && "advisor".equals(a[2]);
    }

    public synchronized Contract getContract(int conid) {
        return contracts.get(conid);
    }

    /** A contract by symbol; "SYMBOL.ACCOUNT" and "ACCOUNT.SYMBOL" look it up for an account. */
    public synchronized Contract findContract(String symbol) {
        for (Contract c : contracts.values()) {
            if (c.symbol.equalsIgnoreCase(symbol)) {
                return c;
            }
        }
        String[] parts = symbol.split("\\.");
        if (parts.length == 2 && (accounts.containsKey(parts[0]) || accounts.containsKey(parts[1]))) {
            return findContract(accounts.containsKey(parts[0]) ? parts[1] : parts[0]);
        }
        return null;
    }

    /** The contract paired with the contract for pair trades, or null. */
    public synchronized Contract getPair(int conid) {
        Integer pair = pairs.get(conid);
        return pair == null ? null : contracts.get(pair);
    }

    public synchronized double getPrice(int conid) {
        Contract c = contracts.get(conid);
        return c == null ? Double.MAX_VALUE : c.price;
    }

    public synchronized double getDividend(int conid) {
        Contract c = contracts.get(conid);
        return c == null ? Double.MAX_VALUE : c.dividend;
    }

    public synchronized List<Holding> getHoldings(String account) {
        List<Holding> list = new ArrayList<>();
        for (Holding h : holdings) {
            if (h.account.equals(account) && h.quantity != 0) {
                list.add(h);
            }
        }
        return list;
    }

    public synchronized Set<String> getSubAccounts(String account) {
        Set<String> subs = new LinkedHashSet<>();
        subs.add("Core");
        for (Holding h : holdings) {
            if (h.account.equals(account)) {
                subs.add(h.subAccount);
            }
        }
        for (String k : cash.keySet()) {
            String[] p = k.split("\\|");
            if (p[0].equals(account)) {
                subs.add(p[1]);
            }
        }
        return subs;
    }

    /** Cash per currency of one sub-account, or of the whole account when subAccount is null. */
    public synchronized Map<String, Double> getCash(String account, String subAccount) {
        Map<String, Double> result = new LinkedHashMap<>();
        for (Map.Entry<String, Double> e : cash.entrySet()) {
            String[] p = e.getKey().split("\\|");
            if (p[0].equals(account) && (subAccount == null || p[1].equals(subAccount))) {
                result.merge(p[2], e.getValue(), Double::sum);
            }
        }
        return result;
    }

    private double toBase(String currency, double amount) {
        if ("USD".equals(currency)) {
            return amount;
        }
        Contract fx = findContract(currency);
        return fx == null ? amount : amount * fx.price;
    }

    /** The account's values by tag, computed from its cash and positions at current prices. */
    public synchronized Map<String, Double> getValues(String account) {
        double cashValue = 0;
        for (Map.Entry<String, Double> e : getCash(account, null).entrySet()) {
            cashValue += toBase(e.getKey(), e.getValue());
        }
        double gross = 0;
        for (Holding h : getHoldings(account)) {
            Contract c = contracts.get(h.conid);
            gross += Math.abs(h.quantity) * c.price * c.multiplier;
        }
        double net = cashValue + gross;
        double init = gross * 0.25;
        double maint = gross * 0.2;
        Map<String, Double> v = new LinkedHashMap<>();
        v.put("NetLiquidation", net);
        v.put("EquityWithLoanValue", net);
        v.put("PreviousDayEquityWithLoanValue", net);
        v.put("GrossPositionValue", gross);
        v.put("TotalCashValue", cashValue);
        v.put("SettledCash", cashValue);
        v.put("AccruedCash", 0.0);
        v.put("InitMarginReq", init);
        v.put("MaintMarginReq", maint);
        v.put("FullInitMarginReq", init);
        v.put("FullMaintMarginReq", maint);
        v.put("AvailableFunds", net - init);
        v.put("FullAvailableFunds", net - init);
        v.put("ExcessLiquidity", net - maint);
        v.put("FullExcessLiquidity", net - maint);
        v.put("BuyingPower", 4 * (net - init));
        v.put("SMA", net - init);
        v.put("RegTEquity", net);
        v.put("RegTMargin", gross * 0.5);
        v.put("Leverage", net == 0 ? 0 : gross / net);
        return v;
    }

    private Holding holding(String account, String sub, int conid) {
        for (Holding h : holdings) {
            if (h.account.equals(account) && h.subAccount.equals(sub) && h.conid == conid) {
                return h;
            }
        }
        Holding h = new Holding(account, sub, conid, 0, 0);
        holdings.add(h);
        return h;
    }

    /** Books a fill: side '1' buys, else sells; cash moves by quantity x price x multiplier. */
    public void fill(String account, String sub, int conid, char side, double quantity, double price) {
        synchronized (this) {
            Contract c = contracts.get(conid);
            double signed = side == '1' ? quantity : -quantity;
            Holding h = holding(account, sub == null ? "Core" : sub, conid);
            if (h.quantity + signed != 0 && Math.signum(signed) == Math.signum(h.quantity + signed)) {
                h.avgCost = (h.avgCost * h.quantity + price * signed) / (h.quantity + signed);
            }
            h.quantity += signed;
            if (c != null && c.price == Double.MAX_VALUE) {
                c.price = price;
            }
            double amount = signed * price * (c == null ? 1 : c.multiplier);
            cash.merge(key(account, sub == null ? "Core" : sub, c == null ? "USD" : c.currency), -amount, Double::sum);
        }
        changed();
    }

    public boolean transferPosition(String account, String from, String to, int conid, double quantity, double price) {
        synchronized (this) {
            if (!accounts.containsKey(account)) {
                return false;
            }
            Holding source = holding(account, from, conid);
            Holding target = holding(account, to, conid);
            source.quantity -= quantity;
            if (target.quantity + quantity != 0) {
                target.avgCost = (target.avgCost * target.quantity + price * quantity) / (target.quantity + quantity);
            }
            target.quantity += quantity;
        }
        changed();
        return true;
    }

    public boolean transferCash(String account, String from, String to, String currency, double amount) {
        synchronized (this) {
            if (!accounts.containsKey(account)) {
                return false;
            }
            cash.merge(key(account, from, currency), -amount, Double::sum);
            cash.merge(key(account, to, currency), amount, Double::sum);
        }
        changed();
        return true;
    }

    /** Moves everything a model sub-account holds back to Core. */
    public boolean deleteModel(String account, String sub) {
        if (sub == null || "Core".equals(sub)) {
            return false;
        }
        for (Holding h : getHoldings(account)) {
            if (h.subAccount.equals(sub)) {
                transferPosition(account, sub, "Core", h.conid, h.quantity, h.avgCost);
            }
        }
        for (Map.Entry<String, Double> e : getCash(account, sub).entrySet()) {
            transferCash(account, sub, "Core", e.getKey(), e.getValue());
        }
        return true;
    }

    /** Creates an empty model of the name; false when one of that name exists. */
    public synchronized boolean addModel(String name) {
        if (models.containsKey(name)) {
            return false;
        }
        models.put(name, new LinkedHashMap<>());
        changed();
        return true;
    }

    /** Gives a model a new name; false when there is no such model or the new name is taken. */
    public synchronized boolean renameModel(String name, String newName) {
        if (!models.containsKey(name) || models.containsKey(newName)) {
            return false;
        }
        models.put(newName, models.remove(name));
        changed();
        return true;
    }

    public synchronized Map<String, Map<Integer, Double>> getModels() {
        return new LinkedHashMap<>(models);
    }

    /**
     * The models whose sub-accounts, in the accounts given, stray from the model weights by more than
     * the tolerance: per model its name, the unbalanced accounts, the contracts off weight and the reason.
     */
    public synchronized List<String[]> checkModelBalance(double tolerance, List<String> codes) {
        List<String[]> result = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Double>> model : models.entrySet()) {
            Set<String> unbalancedAccounts = new LinkedHashSet<>();
            Set<String> unbalancedContracts = new LinkedHashSet<>();
            for (String account : codes) {
                Map<Integer, Double> values = new LinkedHashMap<>();
                double total = 0;
                for (Holding h : getHoldings(account)) {
                    if (h.subAccount.equals(model.getKey())) {
                        Contract c = contracts.get(h.conid);
                        double value = h.quantity * c.price * c.multiplier;
                        values.merge(h.conid, value, Double::sum);
                        total += value;
                    }
                }
                if (total == 0) {
                    continue;
                }
                Set<Integer> conids = new LinkedHashSet<>(model.getValue().keySet());
                conids.addAll(values.keySet());
                for (Integer conid : conids) {
                    double weight = values.getOrDefault(conid, 0.0) / total;
                    if (Math.abs(weight - model.getValue().getOrDefault(conid, 0.0)) > tolerance) {
                        unbalancedAccounts.add(account);
                        unbalancedContracts.add(contracts.get(conid).symbol);
                    }
                }
            }
            if (!unbalancedAccounts.isEmpty()) {
                result.add(new String[] {model.getKey(), String.join(",", unbalancedAccounts),
                        String.join(",", unbalancedContracts), "Weights off target"});
            }
        }
        return result;
    }
}
