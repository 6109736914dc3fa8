/*
 * Immutable pair of an internal and an external indicator name, compared and hashed on both names
 * together.
 */
package solleza.indicator;

import jutils.EqualityUtils;
import jutils.StringUtils;

public class IndicatorNamePair {
	private final String internalName;
	private final String externalName;

	public IndicatorNamePair(String x, String y) {
		internalName = x;
		externalName = y;
	}

	public String getExternalName() {
		return externalName;
	}

	public String getInternalName() {
		return internalName;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields equals compares, so equal pairs get equal hash codes.
		return StringUtils.hash(new Object[] { internalName, externalName});
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof IndicatorNamePair) {
			IndicatorNamePair np = (IndicatorNamePair)o;

			return EqualityUtils.equalPairs(internalName, np.internalName, externalName, np.externalName);
		}
		return false;
	}

	@Override
	public String toString() {
		// Renders both names as labelled fields.
		return StringUtils.appendField(StringUtils.appendField(new StringBuffer(), "internal", internalName), "external", externalName).toString();
	}
}
