/*
 * Plain enum of two editor kinds, with no fields or behaviour.
 */
package trader.order;

public enum EditorType {
    DEFAULT, ORDER_ENTRY;
}
