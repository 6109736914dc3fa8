package syvivio;

/**
 * Names of the order attributes.
 */
public class AttributeNames {

    /**
     * The value is the attribute's stored name; keep its exact spelling and case.
     */
    public static final String RFQ_COUNTERPARTY = "RfqCounterParty";
}
