/*
 * An immutable value key over five strings; ContractItem.setKeys reads only the keys string of
 * each key in its set.
 */
package jfix;

import java.util.Objects;

/**
 * Identifies a contract-menu item by its keys, parent, name, suffix and code.
 */
public class ItemKey {

    private final String keys;
    private final String parent;
    private final String name;
    private final String suffix;
    private final String code;

    public ItemKey(String keys, String parent, String name, String suffix, String code) {
        this.keys = keys;
        this.parent = parent;
        this.name = name;
        this.suffix = suffix;
        this.code = code;
    }

    public String getKeys() {
        return keys;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemKey)) {
            return false;
        }
        ItemKey k = (ItemKey) o;
        // All five fields must match, compared null-safely, so two keys that differ only in code
        // are distinct.
        return Objects.equals(keys, k.keys) && Objects.equals(parent, k.parent) && Objects.equals(name, k.name)
                && Objects.equals(suffix, k.suffix) && Objects.equals(code, k.code);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields, so equal keys land in the same hash bucket.
        return Objects.hash(keys, parent, name, suffix, code);
    }
}
