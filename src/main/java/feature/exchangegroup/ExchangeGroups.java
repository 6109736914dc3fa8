package feature.exchangegroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The exchanges the SMART router serves, and the contracts known to be routable through it.
 */
public class ExchangeGroups {

    /**
     * Fixed at construction; names must match exactly, case included.
     */
    private final Set<String> exchanges = new HashSet<>(Arrays.asList("NYSE", "NASDAQ", "ARCA", "BATS", "CBOE", "BOX",
        "PHLX"));
    private final Set<String> contracts = new HashSet<>();

    public boolean containsExchange(String exchange, String symbol) {
        return exchanges.contains(exchange);
    }

    /**
     * A key added twice is held once.
     */
    public void addContract(String key) {
        contracts.add(key);
    }

    public boolean contains(String key) {
        return contracts.contains(key);
    }
}
