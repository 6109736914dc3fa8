/*
 * An interface with one test that accepts or rejects an attribute.
 */
package feature.details.common;

import norrivio.Attribute;

/**
 * Chooses attributes.
 */
public interface AttributePredicate {

    boolean accept(Attribute attribute);
}
