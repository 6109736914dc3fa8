package belvalio.chart.share;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jutils.collection.KeyConvertingMap;
import jutils.pattern.Copyable;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

import obtator.jutils.ListUtils;

// A base class for graph-related collections that use an underlying sorted map
// with key having the form: 'name' and 'multiline-index'.
//
// NOTE: entries in the underlying map are _case-sensitive_ so it is up to clients to ensure that the key names
// that they use are consistent (eg: asClassic, or AsClassic, ..).
abstract public class SharedBaseGraphMap<TValue extends List<TListElement> & Copyable<TValue>, TListElement>
        extends KeyConvertingMap implements DontObfuscate, MapOfXmlables<String> {

    private static final long serialVersionUID = 2736695145570473251L;

    /*
     * (non-Javadoc)
     * 
     * @see mivalia.MapOfXmlables#keyType()
     */
    @Override
    public Class<String> keyType() {
        // Keys are written as strings; parseKey and keyToString convert them back and forth.
        return String.class;
    }

    /**
     * Factory method for the type {@literal TValue} of list being managed by the collection.
     * 
     * @return the new list
     */
    protected abstract TValue createList();

    public SharedBaseGraphMap() {
        // Sorted by name first, so all keys sharing a name are adjacent; hasList and
        // compactEntries rely on this order.
        super(new TreeMap<SharedGraphKey, TValue>());
    }

    public TValue getList(final SharedGraphKey a_key) {
        return getOrCreateList(a_key, null);
    }

    /**
     * Gets the list for the name and multi-chart id if one exists. Otherwise creates an empty one.
     * 
     * @param a_name
     * @param a_id
     * @return a list guaranteed to be associated with the provided key
     */
    public TValue getListFor(final String a_name, final Long a_id) {
        return getOrCreateList(keyOf(a_name, a_id), null);
    }

    /**
     * The new list is always stored under a_toRetrieve; a_toCreate is only the source of its
     * initial contents and is ignored when equal to a_toRetrieve.
     */
    public TValue getOrCreateList(final SharedGraphKey a_toRetrieve, final SharedGraphKey a_toCreate) {
        // Reads the underlying TreeMap directly with the SharedGraphKey object, bypassing key
        // conversion.
        TValue list = (TValue) ((TreeMap) getMap()).get(a_toRetrieve);
        if (list == null) {
            list = createList();
            ((TreeMap) getMap()).put(a_toRetrieve, list);
            // a newly created list receives the contents of the list stored under a_toCreate
            if (null != a_toCreate) {
                if (!a_toRetrieve.equals(a_toCreate))
                    copyList(a_toCreate, a_toRetrieve);
            }
        }
        return list;
    }

    public void clearList(final String a_name) {
        getListFor(a_name, null).clear();
    }

    public void clearListById(final String a_name, final long a_id) {
        getListFor(a_name, a_id).clear();
    }

    public void copyList(final SharedGraphKey a_source, final SharedGraphKey a_target) {
        // Appends without clearing the target; getList creates an empty list for either key if it
        // is missing, and the source is kept.
        TValue list = getList(a_target);
        list.addAll(getList(a_source));
    }

    public void compactEntries(final boolean a_toNull) {
        // collect the entries to merge
        Set<Map.Entry<SharedGraphKey, TValue>> entries = ((TreeMap) getMap()).entrySet();
        List<Map.Entry<SharedGraphKey, TValue>> toRemove = new ArrayList<Map.Entry<SharedGraphKey, TValue>>();
        for (Map.Entry<SharedGraphKey, TValue> entry : entries) {
            /* With a_toNull the entries without suffix are merged, otherwise those with a suffix. */
            if ((a_toNull && entry.getKey().getSuffix() == null) || (!a_toNull && entry.getKey().getSuffix() != null)) {
                // Collected first because copying and removing would modify the map during this
                // iteration.
                toRemove.add(entry);
            }
        }
        // append the list to another one, then delete the list
        for (Map.Entry<SharedGraphKey, TValue> entry : toRemove) {
            if (!a_toNull) {
                // Creates the suffix-less list if it does not exist yet.
                copyList(entry.getKey(), new SharedGraphKey(entry.getKey().getName()));
            } else {
                // tailMap includes the starting key, so its first entry is the entry itself.
                Iterator<Map.Entry<SharedGraphKey, TValue>> following = ((TreeMap) getMap()).tailMap(entry.getKey())
                    .entrySet().iterator();
                following.next(); // skip the entry itself
                /* copy the values into each following entry that has the same name */
                while (following.hasNext()) {
                    Map.Entry<SharedGraphKey, TValue> matchingEntry = following.next();
                    // Keys are sorted by name, so the first different name ends the run.
                    if (!matchingEntry.getKey().getName().equals(entry.getKey().getName()))
                        break;
                    if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                        // Each following list receives its own copy() of the values instead of the
                        // shared list.
                        matchingEntry.getValue().addAll(entry.getValue().copy());
                    }
                }
            }
            ((TreeMap) getMap()).remove(entry.getKey());
        }
    }

    public boolean hasList(final String a_name) {
        /* Look for matching items in the map that have the same key. */
        Iterator<Map.Entry<SharedGraphKey, TValue>> i = ((TreeMap) getMap()).tailMap(new SharedGraphKey(a_name))
            .entrySet().iterator();
        boolean retVal = false;
        if (i.hasNext()) {
            // True if the first entry at or after the suffix-less key carries the name, e.g. "a" or
            // "a_3".
            retVal = i.next().getKey().getName().equals(a_name);
        }
        return retVal;
    }

    public boolean hasEmptyEntry() {
        boolean retVal = false;
        String name = null;
        for (Map.Entry<SharedGraphKey, TValue> entry : (Set<Map.Entry<SharedGraphKey, TValue>>) ((TreeMap) getMap())
            .entrySet()) {
            // an entry with the same lineName as its predecessor that is not empty
            retVal = name != null && entry.getKey().getName().equals(name) && !entry.getValue().isEmpty();
            if (retVal)
                break;
            name = entry.getKey().getName();
        }
        return retVal;
    }

    /**
     * clears all lists, then removes the null or empty ones
     */
    public void clearAllLists() {
        // Lists are cleared in place before the second pass removes null and empty ones.
        for (Object list : values())
            ListUtils.clear((List<?>) list);
        for (Iterator<?> iterator = values().iterator(); iterator.hasNext();) {
            List<?> list = (List<?>) iterator.next();
            if (list == null || list.isEmpty()) {
                // Removing through the values() iterator keeps the iteration valid.
                iterator.remove();
            }
        }
    }

    /**
     * Convenience function that returns a {@link SharedGraphKey} with the specified name and chart id
     * 
     * @param a_name -- the name of the list
     * @param a_id -- the multi-chart ID associated with the list
     * @return
     */
    public static SharedGraphKey keyOf(final String a_name, final Long a_id) {
        /* Create a key with the name and a suffix if the id passed was not null */
        return a_id != null ? new SharedGraphKey(a_name, a_id) : new SharedGraphKey(a_name);
    }

    /**
     * Parses a {@link String} into a {@link SharedGraphKey} that can be used as keys in the underlying {@link TreeMap}
     * 
     * @param a_key -- {@link String} representation of the key
     * @return the {@link SharedGraphKey} object
     */
    protected SharedGraphKey parseKey(String a_key) {
        // Reverses SharedGraphKey.toString(): "chart_7" gives name "chart" and suffix 7.
        return SharedGraphKey.parse(a_key);
    }

    /**
     * Converts a {@link SharedGraphKey} into a {@link String}
     * 
     * @param a_key -- the key object
     * @return the string representation of the key
     */
    protected String keyToString(SharedGraphKey a_key) {
        return a_key.toString();
    }

    @Override
    protected String stringOf(Object a_o) {
        // A null key stays null instead of becoming the text "null".
        return a_o == null ? null : String.valueOf(a_o);
    }
    
    @Override
    protected SharedGraphKey toKey(Object a_o) {
        // already a key, no conversion needed
        if (a_o instanceof SharedGraphKey)
            return (SharedGraphKey) a_o;
        return (SharedGraphKey) super.toKey(a_o);
    }
    
    @Override
    protected Object keyToString(Object a_key) {
        return keyToString((SharedGraphKey) a_key);
    }
    
    @Override
    protected Object parseKey(Object a_key) {
        return parseKey((String) a_key);
    }
}
