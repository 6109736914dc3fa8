package feature.details.order.ui;

import trader.common.document.NumberDocument;

/**
 * The document of a quantity cell's text field.
 */
class QuantityDocument extends NumberDocument {

    final QuantityCellColumn owner;

    /**
     * owner is the column using this document; the other arguments go unchanged to NumberDocument.
     */
    QuantityDocument(QuantityCellColumn owner, int maxLength, boolean decimals, boolean negative, boolean suffix) {
        super(maxLength, decimals, negative, suffix);
        this.owner = owner;
    }
}
