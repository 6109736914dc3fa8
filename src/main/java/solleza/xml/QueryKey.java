package solleza.xml;

/**
 * Identifies one query to the cache: queries asking the same thing share a key.
 */
public class QueryKey {

    private final String id;

    public QueryKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Equal by id text alone, matching hashCode.
        return o instanceof QueryKey && ((QueryKey) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
