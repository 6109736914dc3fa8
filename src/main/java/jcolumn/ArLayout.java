package jcolumn;

import java.util.ArrayList;

/**
 * The user's column layouts, found by name.
 */
public class ArLayout extends ArrayList<Layout> {

    /** The layout of the name, or null. */
    public Layout findByName(String name) {
        for (Layout layout : this) {
            // name must not be null; if two layouts share a name, the first one wins.
            if (name.equals(layout.getName())) {
                return layout;
            }
        }
        return null;
    }
}
