package trader.order.condition;

import java.util.List;

/**
 * Where the condition editor gets the condition types it offers.
 */
public interface ConditionSource {

    /**
     * The names offered; createCondition takes one of them.
     */
    List<String> getConditionTypes();

    /**
     * A new condition of the type.
     */
    OrderCondition createCondition(String type);
}
