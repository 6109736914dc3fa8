package riskenv.ia;

/**
 * How an underlying's price follows a primary underlying (e.g. a future's index).
 */
public class PriceVarianceRelation {

    private final int primaryUndConid;

    public PriceVarianceRelation(int primaryUndConid) {
        this.primaryUndConid = primaryUndConid;
    }

    public int primaryUndConid() {
        return primaryUndConid;
    }
}
