package jcolumn;

/**
 * The keys a column is listed under.
 */
public class ValueSource {

    private LocalizedKey[] keys;

    public ValueSource() {
        this(new LocalizedKey[0]);
    }

    public ValueSource(LocalizedKey key) {
        // A null key gives an empty array, not an array holding null.
        this(key == null ? new LocalizedKey[0] : new LocalizedKey[] {key});
    }

    public ValueSource(LocalizedKey[] keys) {
        this.keys = keys;
    }

    public LocalizedKey[] getKeys() {
        return keys;
    }

    /** Lists the column under one more key. */
    public void addKey(LocalizedKey key) {
        // Copies into an array one longer, so an array returned earlier by getKeys is left
        // unchanged.
        LocalizedKey[] more = java.util.Arrays.copyOf(keys, keys.length + 1);
        more[keys.length] = key;
        keys = more;
    }
}
