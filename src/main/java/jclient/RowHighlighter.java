/*
 * The static decorate takes an order row and a component and leaves both unchanged.
 */
package jclient;

public class RowHighlighter {

    public static void decorate(jclient.OrderEntry arg0, java.awt.Component arg1) {
    }
}
