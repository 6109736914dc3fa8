package belvalio.chart.share;

import jutils.Nulls;
import jutils.StringUtils;

/**
 * Key of a {@link SharedBaseGraphMap}. The key contains the name of the graph as the primary index and the
 * multi-chart ID number as a secondary index.
 */
public class SharedGraphKey implements Comparable<SharedGraphKey> {

    /* Holds the name of the graph this key relates to. */
    private final String name;
    /**
     * Holds the multi-chart ID, or null for an entry that is not multiline.
     */
    private final Long suffix;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the suffix
     */
    public Long getSuffix() {
        return suffix;
    }

    /**
     * Constructor accepts integers and transforms them into strings
     * 
     * @param a_name
     */
    public SharedGraphKey(final int a_name) {
        // The name is stored as its decimal string, so new SharedGraphKey(5) equals new
        // SharedGraphKey("5").
        this(String.valueOf(a_name));
    }

    /**
     * Constructor accepts integers and transforms them into strings
     * 
     * @param a_name
     * @param a_suffix
     */
    public SharedGraphKey(final int a_name, final Long a_suffix) {
        this(String.valueOf(a_name), a_suffix);
    }

    /**
     * Constructor accepts strings and uses null as the suffix (aka not a multiline entry)
     * 
     * @param a_name
     */
    public SharedGraphKey(final String a_name) {
        this(a_name, (Long) null);
    }

    /**
     * Constructor accepting the name and the suffix
     * 
     * @param a_name
     * @param a_suffix
     */
    public SharedGraphKey(final String a_name, final Long a_suffix) {
        name = a_name;
        suffix = a_suffix;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final SharedGraphKey a_other) {
        // compares names first, then suffixes; this allows retrieval of a submap that contains all
        // the keys matching a particular name.
        int retVal = Nulls.compare(this, a_other);
        // Names are compared only if Nulls.compare found no difference; a null name would throw
        // here.
        retVal = retVal != 0 ? retVal : name.compareTo(a_other.name);
        if (retVal == 0) {
            retVal = Nulls.compare(suffix, a_other.suffix);

            if (retVal == 0) {
                // Reached only when Nulls.compare found no difference between the suffixes; two
                // null suffixes compare as equal.
                retVal = suffix != null ? suffix.compareTo(a_other.suffix) : 0;
            }
        }
        return retVal;
    }

    public static SharedGraphKey parse(String a_key) {
        // split the thing at underscores and either handle it as a multiple chart key or not
        String[] items = a_key.split("_");
        return (items.length > 1) ? (new SharedGraphKey(items[0], Long.parseLong(items[1])))
            : (new SharedGraphKey(items[0]));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Inverse of parse: name "chart" with suffix 7 gives "chart_7"; a null suffix gives the
        // bare name.
        return suffix != null ? name + "_" + suffix : name;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping hashCode consistent with
        // equals.
        return StringUtils.computeHash(0x1, 0x1f, new Object[] { name, suffix });
    }

    @Override
    public boolean equals(Object a_other) {
        if (this == a_other)
            return true;
        if (a_other == null)
            return false;
        // Requires the exact same class, so an instance of a subclass never equals a plain key.
        if (getClass() != a_other.getClass())
            return false;
        SharedGraphKey other = (SharedGraphKey) a_other;
        return StringUtils.areEqual(name, other.name) && StringUtils.areEqual(suffix, other.suffix);
    }
}
