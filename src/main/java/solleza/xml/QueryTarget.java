/*
 * Value object for what is queried. Equality and hash use the instrument, bar size and price
 * source but not the request context, so targets from different requests can share set and map
 * entries.
 */
package solleza.xml;

import java.util.Objects;

import jclient.Instrument;

/**
 * What a query is about: the instrument, its bar size and its price source.
 */
public class QueryTarget {

    private final Instrument contract;
    /**
     * Carried along but left out of equals, hashCode and toString.
     */
    private final Object requestContext;
    private final String barSize;
    private final String priceSource;

    public QueryTarget(Instrument contract, Object requestContext, String barSize, String priceSource) {
        this.contract = contract;
        this.requestContext = requestContext;
        this.barSize = barSize;
        this.priceSource = priceSource;
    }

    public Instrument getContract() {
        return contract;
    }

    public Object getRequestContext() {
        return requestContext;
    }

    public String getBarSize() {
        return barSize;
    }

    public String getPriceSource() {
        return priceSource;
    }

    /** True for targets that ask for a session's open (the Open price source). */
    public boolean hasOpen() {
        // An exact, case-sensitive match; a null price source gives false.
        return "Open".equals(priceSource);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QueryTarget)) {
            return false;
        }
        QueryTarget other = (QueryTarget) o;
        // Objects.equals lets any of the three fields be null. Two targets that differ only in
        // request context are equal.
        return Objects.equals(contract, other.contract) && Objects.equals(barSize, other.barSize)
            && Objects.equals(priceSource, other.priceSource);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal targets always have equal hash codes.
        return Objects.hash(contract, barSize, priceSource);
    }

    @Override
    public String toString() {
        return contract + "/" + barSize + "/" + priceSource;
    }
}
