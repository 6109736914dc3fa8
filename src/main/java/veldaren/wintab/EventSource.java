package veldaren.wintab;

import jclient.Instrument;
import jclient.Order;

/**
 * The parent order a tab part works on, and the listeners of its events.
 */
public interface EventSource {

    Order getParentOrder();

    void setParentOrder(Order parentOrder);

    Instrument getParentTool();

    void setParentTool(Instrument tool);

    boolean acceptsTool(Instrument tool);

    void addListener(TabListener listener);

    void removeListener(TabListener listener);
}
