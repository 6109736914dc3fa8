/*
 * Leaves an order entry's cell component unchanged, because its one method is empty.
 */
package jclient;

public class EntryDecorator {

    public static void decorateCell(jclient.OrderEntry arg0, java.awt.Component arg1) {
    }
}
