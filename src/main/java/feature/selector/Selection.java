package feature.selector;

/**
 * What the user selected: the names of the items chosen.
 */
public class Selection {

    private final java.util.List<String> names = new java.util.ArrayList<>();

    /**
     * The live list is returned, and callers add names to it directly.
     */
    public java.util.List<String> getNames() {
        return names;
    }
}
