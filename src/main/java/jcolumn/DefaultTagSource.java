package jcolumn;

/**
 * The tags of a contract as the contract field column shows them by default: none.
 */
public class DefaultTagSource extends TagSource {
}
