package chart.settings;

import feature.configure.data_holders.layout.LayoutEditorPanel;
import feature.configure.data_holders.layout.LayoutOptionsPanel;

import jcolumn.Layout;

/** Ties a quote zone's layout to its editing tab. */
class ZoneBinding {

    final Layout layout;
    final LayoutEditorPanel editor;
    final LayoutOptionsPanel options;

    ZoneBinding(Layout layout, LayoutEditorPanel editor, LayoutOptionsPanel options) {
        this.layout = layout;
        this.editor = editor;
        this.options = options;
    }

    /** Shows the layout's current state in the tab again. */
    void rebind() {
        // The editor loads before the options, which is the same order apply stores them in.
        editor.load();
        options.load();
    }

    void apply() {
        // If the editor's store throws, the options are not stored.
        editor.store();
        options.store();
    }

    /** Drops the unapplied edits. */
    void reset() {
        // Reloading from the layout drops unapplied edits, because apply is the only method here
        // that stores them.
        rebind();
    }

    boolean hasChanges() {
        return editor.hasChanges() || options.hasChanges();
    }
}
