/*
 * Reads the value an attribute stores, chosen by attribute type: double, integer and enum
 * attributes are read directly, and any other gives null. One shared instance serves every
 * attribute.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.DoubleAttribute;
import norrivio.IEnumAttributeAdapter;
import norrivio.IntegerAttribute;

/**
 * Reads an attribute's value in its storage form: Double for price-like attributes, Integer for
 * sizes, the enum value for choices.
 */
public final class AttributeAccess {

    private static final AttributeAccess INSTANCE = new AttributeAccess();

    private AttributeAccess() {
    }

    public static AttributeAccess of(Attribute attribute) {
        return INSTANCE;
    }

    /**
     * Double and integer attributes answer by their type alone; for others the class comes from
     * the current value, so an enum attribute with no value, or any other attribute, gives
     * Object.class.
     */
    public Class<?> getValueClass(Attribute attribute) {
        if (attribute instanceof DoubleAttribute) {
            return Double.class;
        }
        if (attribute instanceof IntegerAttribute) {
            return Integer.class;
        }
        Object value = getValue(attribute);
        return value == null ? Object.class : value.getClass();
    }

    public Object getValue(Attribute attribute) {
        if (attribute instanceof DoubleAttribute) {
            return ((DoubleAttribute) attribute).getVal();
        }
        if (attribute instanceof IntegerAttribute) {
            return ((IntegerAttribute) attribute).getIntValue();
        }
        if (attribute instanceof IEnumAttributeAdapter) {
            return ((IEnumAttributeAdapter<?>) attribute).getValue();
        }
        return null;
    }
}
