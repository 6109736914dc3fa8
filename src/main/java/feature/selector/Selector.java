package feature.selector;

/**
 * Keeps the bound components and the last applied selection; once set, saved and closed never turn
 * off again.
 */
public class Selector implements SelectorType {

    private final boolean single;
    private final java.util.List<java.awt.Component> bound = new java.util.ArrayList<>();

    public Selector() {
        // By default, any number of components can be bound.
        this(false);
    }

    /** single: one bound component is selected at a time. */
    public Selector(boolean single) {
        this.single = single;
    }

    /** Binds a component whose selection the selector keeps. */
    public void bind(java.awt.Component component) {
        if (single) {
            // In single mode, binding a component replaces the one bound before.
            bound.clear();
        }
        bound.add(component);
    }

    public java.util.List<java.awt.Component> getBound() {
        return bound;
    }

    /** Lets the bound components go. */
    public void destroy() {
        // Only the bindings are dropped; saved, closed and the applied selection stay.
        bound.clear();
    }

    private boolean saved;
    private boolean closed;
    private feature.selector.Selection applied;

    public boolean isSaved() {
        return saved;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The selection applied last; null before any. */
    public feature.selector.Selection getApplied() {
        return applied;
    }

    public void save() {
        saved = true;
    }

    public void close() {
        closed = true;
    }

    /** Applies the selection and tells the callback. */
    public void apply(feature.selector.Selection selection, jcolumn.SelectionCallback callback) {
        // The selection is stored before the callback runs, so getApplied already returns it
        // during the callback.
        this.applied = selection;
        callback.selectionApplied(selection);
    }
}
