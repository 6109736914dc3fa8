package jbasket;

/**
 * Where a basket's attribute defaults are kept while it is read.
 */
public class SaveContext {

    /**
     * Set once, so every reader of this context shares the same defaults object.
     */
    private final AttributeDefaults store;

    public SaveContext(AttributeDefaults store) {
        this.store = store;
    }

    public AttributeDefaults getStore() {
        return store;
    }
}
