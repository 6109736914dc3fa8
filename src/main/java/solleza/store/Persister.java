package solleza.store;

/** Stores time rows of a series into its state. */
public class Persister {

    /**
     * Appends one row and checks nothing, so storing the same times twice gives two rows.
     */
    public void store(PersistState state, long start, long end, long mark) {
        state.getRows().add(new long[] {start, end, mark});
    }
}
