package feature.details.order;

import norrivio.IntegerAttribute;

/**
 * The attribute that holds an order's quantity.
 */
public class QuantityHolder extends IntegerAttribute {

    public QuantityHolder() {
        // One per row context; RowContext.readOrder creates it on its first read.
        super(38, "Quantity", null, 38, true, "", null);
    }
}
