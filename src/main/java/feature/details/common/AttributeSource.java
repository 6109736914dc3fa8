package feature.details.common;

import norrivio.Attribute;

/**
 * Supplies the attribute a cell shows.
 */
public interface AttributeSource {

    /**
     * Often a lambda, as in the order entry grid's () -> attribute.
     */
    Attribute getAttribute();
}
