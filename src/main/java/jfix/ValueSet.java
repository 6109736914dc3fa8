package jfix;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of item types and of the numeric codes that stand for them.
 */
public class ValueSet {

    private final Set<ItemType> types = new HashSet<>();
    /**
     * Types and codes are kept apart: adding a type does not make any code contained, nor the
     * reverse.
     */
    private final Set<Integer> codes = new HashSet<>();

    public void add(ItemType type) {
        types.add(type);
    }

    public void add(int code) {
        codes.add(code);
    }

    public boolean contains(ItemType type) {
        return types.contains(type);
    }

    public boolean contains(int code) {
        return codes.contains(code);
    }
}
