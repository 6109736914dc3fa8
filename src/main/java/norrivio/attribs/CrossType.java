package norrivio.attribs;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import norrivio.Attributes;

import syvivio.AttribKeys;

/**
 * A kind of cross order and the order attributes (by code) it may be sent with; none listed: all.
 */
public class CrossType {

    private final String name;
    private final Set<String> orderAttributes;

    public CrossType(String name, String... orderAttributes) {
        this.name = name;
        // Copied into a set, so duplicates collapse and later changes to the passed array do not
        // show.
        this.orderAttributes = new HashSet<>(Arrays.asList(orderAttributes));
    }

    public String getName() {
        return name;
    }

    /** True when the type allows the order attribute the attributes hold. */
    public static boolean isApplicable(CrossType type, Attributes attributes) {
        // The kept value is compared as text. When absent, String.valueOf gives "null", which
        // matches only a listed "null" code.
        return type.orderAttributes.isEmpty()
                || type.orderAttributes.contains(String.valueOf(attributes.getValue(AttribKeys.ORDER_ATTRIBUTE)));
    }

    @Override
    public String toString() {
        return name;
    }
}
