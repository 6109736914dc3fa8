package trader.order.proc;

/**
 * Tells that a value typed for an order's attribute was refused, with the details why.
 */
public class AttributeErrorEvent {

    public final jclient.Order order;
    public final jclient.OrderEntry entry;
    public final norrivio.Attribute attribute;
    public final Object details;

    public AttributeErrorEvent(jclient.Order order, jclient.OrderEntry entry, norrivio.Attribute attribute, Object details) {
        this.order = order;
        // The four values are stored as given and never change afterwards; none is checked for
        // null here.
        this.entry = entry;
        this.attribute = attribute;
        this.details = details;
    }
}
