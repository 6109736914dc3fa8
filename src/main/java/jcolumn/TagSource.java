package jcolumn;

import jclient.ContractFieldTag;
import jclient.Instrument;

/**
 * The tags a contract field column decorates a contract with: none by default.
 */
public class TagSource {

    public ContractFieldTag[] getTags(Instrument contract) {
        // Gives a new empty array rather than null, so callers can loop over the result without a
        // check.
        return new ContractFieldTag[0];
    }
}
