/*
 * Gives the style decoration for an order entry's or an instrument's value; both overloads return
 * null for any argument.
 */
package jclient;

public class ContractFieldTag {

    public jcolumn.style.DecorationSpec styleDecoratedValue(jclient.OrderEntry arg0) {
        return null;
    }

    public jcolumn.style.DecorationSpec styleDecoratedValue(jclient.Instrument arg0) {
        return null;
    }
}
