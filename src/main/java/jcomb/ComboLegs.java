/*
 * Keeps a combo's legs in the order they were added, with a flag for native combos.
 */
package jcomb;

import java.util.ArrayList;
import java.util.List;

/**
 * The legs of a combo; native combos are built by the exchange itself.
 */
public class ComboLegs implements Iterable<Leg> {

    private final List<ComboLeg> legs = new ArrayList<>();
    private boolean nativeCombo;

    public void add(ComboLeg leg) {
        legs.add(leg);
    }

    public int size() {
        return legs.size();
    }

    public ComboLeg get(int index) {
        return legs.get(index);
    }

    public boolean isNative() {
        return nativeCombo;
    }

    public void setNative(boolean nativeCombo) {
        this.nativeCombo = nativeCombo;
    }

    public boolean isEmpty() {
        return legs.isEmpty();
    }

    @Override
    public java.util.Iterator<Leg> iterator() {
        // The legs are copied into a Leg list, so a loop is unaffected when legs are added
        // meanwhile.
        return new java.util.ArrayList<Leg>(legs).iterator();
    }
}
