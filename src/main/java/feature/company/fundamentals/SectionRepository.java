package feature.company.fundamentals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the fundamentals window's saved sections and their defaults, and tells listeners when
 * sections are saved.
 */
public class SectionRepository {

    /**
     * Each pair is a key, then the default name, in the order shown.
     */
    private static final String[][] DEFAULTS = {
        {"SUMMARY", "Summary"}, {"CHART", "Financial summary"}, {"DATA", "Financial statements"},
        {"CONSENSUS", "Analyst estimates"}};

    /**
     * Starts as the defaults until the first save.
     */
    private ActiveSections saved = defaults();
    /**
     * Copy-on-write lets a listener add or remove listeners while being told.
     */
    private final List<SectionChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static ActiveSections defaults() {
        ActiveSections sections = new ActiveSections();
        for (String[] d : DEFAULTS) {
            sections.add(new FundamentalsSection(d[0], d[1]));
        }
        return sections;
    }

    public ActiveSections getSections() {
        // A copy, so callers cannot change the saved sections without save.
        return saved.copy();
    }

    public void addListener(SectionChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SectionChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Saves a copy of the sections and tells the listeners.
     */
    public void save(ActiveSections sections) {
        // The copy keeps later edits to the caller's list out of the saved state.
        saved = sections.copy();
        for (SectionChangeListener l : listeners) {
            // A copy per listener, so one listener's changes cannot reach another or the saved
            // state.
            l.onSectionsChanged(saved.copy());
        }
    }

    /**
     * Hands a copy of the saved sections to the editor.
     */
    public void edit(SectionDataListener editor) {
        editor.onSectionsLoaded(saved.copy());
    }

    /**
     * Replaces the sections with the default ones.
     */
    public void restoreDefaults(ActiveSections sections) {
        // Changes only the given list, not the saved one, until it is saved.
        sections.clear();
        sections.addAll(defaults());
    }

    /**
     * Moves the named section one place up or down; unless showAll, hidden sections are passed over.
     */
    public static void move(ActiveSections sections, String name, boolean up, boolean showAll) {
        FundamentalsSection section = sections.find(name);
        if (section == null) {
            return;
        }
        int from = sections.indexOf(section);
        int to = from;
        do {
            // The loop always moves at least one place, and hidden sections are passed over unless
            // showAll. In [A, B hidden, C], moving C up gives [C, A, B].
            to += up ? -1 : 1;
        } while (to >= 0 && to < sections.size() && !showAll && !sections.get(to).isVisible());
        if (to < 0 || to >= sections.size()) {
            // The first or last shown section stays put.
            return;
        }
        // Removing first shifts later indexes down by one, which lands a downward move right after
        // its target. In [A, B hidden, C], moving A down gives [B, C, A].
        sections.remove(from);
        sections.add(to, section);
    }

    public static void rename(ActiveSections sections, FundamentalsSection section, String newName) {
        // Compared with equals, which is identity here, so a section from a copied list is not
        // renamed.
        if (sections.contains(section)) {
            section.setName(newName);
        }
    }
}
