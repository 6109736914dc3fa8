/*
 * Wraps a map so that callers may use text keys while the wrapped map holds typed keys. get, put,
 * remove and containsKey pass each key through toKey, which parses a String with the subclass's
 * parseKey and hands any other key on unchanged. Iteration walks the wrapped map's own entries but
 * shows each key as text, through keyToString and then stringOf. setValue and remove during
 * iteration write through to the wrapped map.
 */
package jutils.collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map kept with typed keys inside and shown with text keys outside (as the settings XML writes
 * them): reads and writes convert a text key to the typed key and back.
 */
public abstract class KeyConvertingMap extends AbstractMap<Object, Object> {

    private final Map<Object, Object> map;

    @SuppressWarnings("unchecked")
    protected KeyConvertingMap(Map<?, ?> map) {
        // The given map is kept, not copied, so changes made through this view show in it, and
        // changes made to it show here.
        this.map = (Map<Object, Object>) map;
    }

    public Map<Object, Object> getMap() {
        return map;
    }

    protected abstract Object keyToString(Object key);

    protected abstract Object parseKey(Object key);

    protected String stringOf(Object o) {
        return o == null ? null : o.toString();
    }

    /** The typed key for a key given as text or already typed. */
    protected Object toKey(Object o) {
        // Non-String keys pass unchanged, so a typed key and its text form reach the same entry as
        // long as parseKey returns that typed key.
        return o instanceof String ? parseKey(o) : o;
    }

    /** Drops the entries that hold no value. */
    public void purgeInvalid() {
        map.values().removeIf(value -> value == null);
    }

    @Override
    public Object get(Object key) {
        return map.get(toKey(key));
    }

    @Override
    public Object put(Object key, Object value) {
        return map.put(toKey(key), value);
    }

    @Override
    public Object remove(Object key) {
        return map.remove(toKey(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(toKey(key));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                Iterator<Map.Entry<Object, Object>> inner = map.entrySet().iterator();
                return new Iterator<Map.Entry<Object, Object>>() {
                    @Override
                    public boolean hasNext() {
                        return inner.hasNext();
                    }

                    @Override
                    public Map.Entry<Object, Object> next() {
                        Map.Entry<Object, Object> e = inner.next();
                        // Each key is turned to text by keyToString and then stringOf, so a null
                        // from keyToString stays null, and setValue writes to the wrapped entry.
                        return new SimpleEntry<Object, Object>(stringOf(keyToString(e.getKey())), e.getValue()) {
                            @Override
                            public Object setValue(Object value) {
                                return e.setValue(value);
                            }
                        };
                    }

                    @Override
                    public void remove() {
                        inner.remove();
                    }
                };
            }

            @Override
            public int size() {
                return map.size();
            }
        };
    }
}
