package trader.order.proc;

import jclient.ClientContext;
import jclient.Order;

/**
 * Makes an order ready for transmission: the signed-in account where it has none.
 */
public final class OrderPreparer {

    private OrderPreparer() {
    }

    public static void prepare(Order order) {
        // An account already set is kept. With no signed-in user the order stays without one, yet
        // is still marked ready.
        if (order.getAccount() == null && ClientContext.getInstance().loginManager().getLoginInfo() != null) {
            String account = ClientContext.getInstance().loginManager().getLoginInfo().getAccountId();
            order.setAccount(new jalrotor.def.AccountSpec(account));
        }
        order.setReady(true);
    }
}
