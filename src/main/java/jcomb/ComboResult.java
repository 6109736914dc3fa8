package jcomb;

import java.util.ArrayList;
import java.util.List;

/**
 * The combos the service has for a symbol; with more than one the user chooses in a dialog.
 */
public class ComboResult {

    /**
     * The two lists run in parallel: names.get(i) names combos.get(i), and add keeps them aligned.
     */
    private final List<String> names = new ArrayList<>();
    private final List<ComboLegs> combos = new ArrayList<>();

    public void add(String name, ComboLegs legs) {
        names.add(name);
        combos.add(legs);
    }

    public List<String> getNames() {
        return names;
    }

    public List<ComboLegs> getCombos() {
        return combos;
    }

    /** The legs of the first combo; null when there is none. */
    public ComboLegs getLegs() {
        return combos.isEmpty() ? null : combos.get(0);
    }

    /**
     * One combo, or none, needs no dialog.
     */
    public boolean requiresDialog() {
        return combos.size() > 1;
    }
}
