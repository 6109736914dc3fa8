package feature.selector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The company symbol the user chose last; tells its listeners when another is chosen.
 */
public class SymbolSelector {

    /**
     * Told when a symbol is chosen.
     */
    public interface Listener {
        void onSymbolSelected(String symbol);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        // Listeners are told on every set, even when the symbol is unchanged or null.
        this.symbol = symbol;
        for (Listener l : listeners) {
            l.onSymbolSelected(symbol);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
