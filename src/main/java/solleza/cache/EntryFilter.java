package solleza.cache;

/** Picks cache entries. */
interface EntryFilter {
    /**
     * select calls this once for each entry in the map.
     */
    boolean accept(CachedQuery entry);
}
