/*
 * Named set of distinct entries kept sorted by TreeSet. Its text form is the name followed by the
 * entries in parentheses: name "Tags" with entries "b" and "a" prints "Tags (a, b)".
 */
package feature.rss.details;

import java.util.Iterator;
import java.util.TreeSet;

class NameList {
    NameList(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        boolean flag = NewsreadContentHolder.alternateFlow;
        if (!flag) {
            if (!this.entries.isEmpty()) {
                StringBuilder builder = new StringBuilder(this.name);
                builder.append(" (");
                Iterator<String> iterator = this.entries.iterator();

                while (iterator.hasNext()) {
                    String entry = iterator.next();
                    builder.append(entry).append(", ");
                    if (flag) {
                        break;
                    }
                }

                // replace the trailing ", " with a closing parenthesis
                builder.setCharAt(builder.length() - 2, ')');
                // Trace for "Tags (a, b, ": setCharAt turns the final comma into ')', giving "Tags
                // (a, b) ", and dropping one character removes the trailing space.
                builder.setLength(builder.length() - 1);
                return builder.toString();
            }

            // With no entries only the name is returned, so empty parentheses never appear.
            return this.name;
        }

        return this.name;
    }

    void add(String entry) {
        boolean contains = this.entries.contains(entry);
        // Entries are added only while alternateFlow is clear, and an entry already present is not
        // added again.
        if (!NewsreadContentHolder.alternateFlow && !contains) {
            this.entries.add(entry);
        }
    }

    /**
     * Exposes the name, which TagListRegistry uses as the map key for this list.
     */
    static String getPrefix(NameList list) {
        return list.name;
    }

    private final String name;
    private final TreeSet<String> entries = new TreeSet<>();
}
