package norrivio.attribs;

import jfix.VolType;

import norrivio.IEnumAttributeAdapter;

/**
 * How a volatility order's volatility is given (daily, annual...).
 */
public class VolatilityType extends IEnumAttributeAdapter<VolType> {

    public VolatilityType() {
        super(405, "VolatilityType", null, -1, "", null);
        // A new attribute starts as ANNUAL, not unset.
        setValue(VolType.ANNUAL);
    }
}
