package solleza.cache;

import java.util.List;

/** The cache's entries, as the executor's owner sees them. */
public interface EntryStore {
    /**
     * Returns a new list of the entries the filter accepts.
     */
    List<CachedQuery> select(EntryFilter filter);
}
