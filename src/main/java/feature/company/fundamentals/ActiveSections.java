/*
 * An ordered list of fundamentals sections, with helpers to show every section, deep-copy the list
 * and look up a section by name.
 */
package feature.company.fundamentals;

import java.util.ArrayList;

/**
 * The sections of the fundamentals window in the order shown.
 */
public class ActiveSections extends ArrayList<FundamentalsSection> {

    /**
     * Shows every section again.
     */
    public static void applyDefaults(ActiveSections sections) {
        for (FundamentalsSection s : sections) {
            s.setVisible(true);
        }
    }

    public ActiveSections copy() {
        ActiveSections copy = new ActiveSections();
        for (FundamentalsSection s : this) {
            // Each section is copied, so changes made through the copy leave this list's sections
            // alone.
            copy.add(s.copy());
        }
        return copy;
    }

    public FundamentalsSection find(String name) {
        for (FundamentalsSection s : this) {
            // Matches on the user-given name, not the key, and the first match wins.
            if (s.getName().equals(name)) {
                return s;
            }
        }
        return null;
    }
}
