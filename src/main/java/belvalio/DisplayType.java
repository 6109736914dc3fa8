/*
 * Names the ways rates can be displayed; SLB_REBATE_RATE is the only constant.
 */
package belvalio;

public enum DisplayType {
    SLB_REBATE_RATE;
}
