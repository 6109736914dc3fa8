package trader.order.proc;

public class AttributeErrorEvent {

    public AttributeErrorEvent() {
    }

    public AttributeErrorEvent(jclient.Order arg0, jclient.OrderEntry arg1, norrivio.Attribute arg2, Object arg3) {
    }
}
