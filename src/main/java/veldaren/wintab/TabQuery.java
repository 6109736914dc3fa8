package veldaren.wintab;

/**
 * What tab is looked for: the type of tab and, unless null, its name.
 */
public class TabQuery {

    private final String typeName;
    private final String name;

    public TabQuery(String typeName, String name) {
        this.typeName = typeName;
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public boolean matches(String tabType, String tabName) {
        // A null type never matches. A null name matches any name of that type. Both comparisons
        // are case-sensitive.
        return typeName != null && typeName.equals(tabType) && (name == null || name.equals(tabName));
    }
}
