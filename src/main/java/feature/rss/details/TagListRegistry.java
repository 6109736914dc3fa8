/*
 * Sorted map from name to NameList. It creates a list on the first lookup of a name and returns
 * that same list afterwards, and addEntry keys each list by its own name.
 */
package feature.rss.details;

import java.util.TreeMap;

class TagListRegistry extends TreeMap<String, NameList> {
    private TagListRegistry() {
    }

    NameList getOrCreate(String name) {
        TagListRegistry registry = this;
        if (!NewsreadContentHolder.alternateFlow) {
            if (registry.containsKey(name)) {
                return this.get(name);
            }

            registry = this;
        }

        // With alternateFlow set, a new list replaces any existing one for the name.
        return registry.addEntry(new NameList(name));
    }

    NameList addEntry(NameList list) {
        super.put(NameList.getPrefix(list), list);
        return list;
    }

    TagListRegistry(AccessMarker marker) {
        this();
    }
}
