/*
 * Stores as a plain int the contract id that a peg-to-benchmark order's price follows, with no FIX
 * field. copyFrom copies it from another ReferenceContractId.
 */
package norrivio.pegtobench;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;

/**
 * The contract a peg-to-benchmark order's price follows.
 */
public class ReferenceContractId extends Attribute {

    /**
     * Defaults to 0 until set or copied.
     */
    private int conid;

    public ReferenceContractId() {
        super(413, "ReferenceContractId", (feature.selector.Selector) null, -1, "", null);
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        conid = ((ReferenceContractId) from).conid;
    }
}
