package syvivio;

/**
 * Keys of order attribute values kept by name.
 */
public final class AttribKeys {

    /** The order attribute (customer, firm, market maker...) of a cross order's side. */
    public static final String ORDER_ATTRIBUTE = "orderAttribute";

    /**
     * Holds only constants and is never instanced.
     */
    private AttribKeys() {
    }
}
