package jfix;

/**
 * How the orders of a one-cancels-all group act when one of them fills.
 */
public enum OCAType {
    /**
     * toString gives the label shown; name() still gives the constant name.
     */
    DEFAULT("Cancel others"), REDUCE_WITH_BLOCK("Reduce, block"), REDUCE_NO_BLOCK("Reduce, no block");

    private final String label;

    OCAType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
