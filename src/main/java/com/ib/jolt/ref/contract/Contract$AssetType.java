package com.ib.jolt.ref.contract;

/**
 * The kind of a contract: stock, option, future, option on a future, warrant, currency, index.
 */
public enum Contract$AssetType {
    STK, OPT, FUT, FOP, WAR, CASH, IND
}
