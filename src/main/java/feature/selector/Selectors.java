package feature.selector;

/**
 * The selectors that edit the values of columns and attributes.
 */
public final class Selectors {

    /**
     * Shared instances; each allows any number of bound components.
     */
    public static final Selector UNREALIZED_PNL = new Selector();
    public static final Selector RFQ_COUNTERPARTY = new Selector();

    private Selectors() {
    }
}
