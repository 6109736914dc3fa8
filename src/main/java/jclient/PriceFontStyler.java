/*
 * The static apply takes an order row and a component and leaves both unchanged.
 */
package jclient;

public class PriceFontStyler {

    public static void apply(jclient.OrderEntry arg0, java.awt.Component arg1) {
    }
}
