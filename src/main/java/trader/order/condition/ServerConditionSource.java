/*
 * Offers the order server's condition types, fetched on first request and kept, and makes each new
 * condition with the server's default value for its type.
 */
package trader.order.condition;

import java.util.List;

import standin.ConditionServer;

/**
 * The condition types the order server accepts, asked of it once.
 */
public class ServerConditionSource implements ConditionSource {

    private List<String> types;

    @Override
    public synchronized List<String> getConditionTypes() {
        if (types == null) {
            types = ConditionServer.getInstance().getConditionTypes();
        }
        return types;
    }

    @Override
    public OrderCondition createCondition(String type) {
        OrderCondition condition = new OrderCondition(type);
        condition.setValue(ConditionServer.getInstance().getDefaultValue(type));
        return condition;
    }
}
