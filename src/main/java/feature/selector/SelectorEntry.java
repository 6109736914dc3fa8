package feature.selector;

/**
 * Something a user can select or subscribe to (a page, a research subscription...): its key and name.
 */
public class SelectorEntry {

    private final String key;
    private final String name;

    public SelectorEntry(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the name, so lists and menus show the name, not the key.
        return name;
    }
}
