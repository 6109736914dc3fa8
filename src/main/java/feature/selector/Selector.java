package feature.selector;

public class Selector implements SelectorType {

    private final boolean single;
    private final java.util.List<java.awt.Component> bound = new java.util.ArrayList<>();

    public Selector() {
        this(false);
    }

    /** single: one bound component is selected at a time. */
    public Selector(boolean single) {
        this.single = single;
    }

    /** Binds a component whose selection the selector keeps. */
    public void bind(java.awt.Component component) {
        if (single) {
            bound.clear();
        }
        bound.add(component);
    }

    public java.util.List<java.awt.Component> getBound() {
        return bound;
    }

    /** Lets the bound components go. */
    public void destroy() {
        bound.clear();
    }

    public boolean isSaved() {
        return false;
    }

    public void save() {
    }

    public void close() {
    }

    public void apply(feature.selector.Selection arg0, jcolumn.SelectionCallback arg1) {
    }
}
