/*
 * Lists the account value tags of each segment as fixed string arrays. A tag's suffix marks its
 * segment: -S securities, -C commodities, -F the F segment, and no suffix the totals.
 */
package jalrotor;

/**
 * Account value tags by segment: securities, commodities, the F segment and the totals.
 */
public class AccountFields {

    public static final String[] SECURITIES = {
        "NetLiquidation-S", "EquityWithLoanValue-S", "BuyingPower-S", "TotalCashValue-S", "AvailableFunds-S"};
    public static final String[] COMMODITIES = {
        "NetLiquidation-C", "EquityWithLoanValue-C", "TotalCashValue-C", "AvailableFunds-C"};
    public static final String[] F_SEGMENT = {
        "NetLiquidation-F", "TotalCashValue-F", "AvailableFunds-F"};
    /**
     * Only the totals carry GrossPositionValue, ExcessLiquidity and the two margin requirements.
     */
    public static final String[] TOTALS = {
        "NetLiquidation", "EquityWithLoanValue", "BuyingPower", "GrossPositionValue", "TotalCashValue",
        "AvailableFunds", "ExcessLiquidity", "InitMarginReq", "MaintMarginReq"};
}
