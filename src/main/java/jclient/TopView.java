/*
 * Names the top views; REGULAR, the only value, is what PnlDetails.tooltip accepts.
 */
package jclient;

public enum TopView {
    REGULAR;
}
