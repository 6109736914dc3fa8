package jbasket;

/**
 * A save context seen by the attribute readers: its store holds the defaults read.
 */
public class ReadContext extends SaveContext {

    public ReadContext(AttributeDefaults defaults) {
        super(defaults);
    }

    public AttributeDefaults getDefaults() {
        // The same object given to the constructor; no copy is made.
        return getStore();
    }
}
