package feature.details.order.ui;

import java.util.List;

import trader.alert.table.condition.ConditionTable;
import trader.order.condition.OrderCondition;

/**
 * The conditional order panel's condition table, filled with the given conditions if any.
 */
class OrderConditionTable extends ConditionTable {

    final ConditionalOrderPanel owner;

    OrderConditionTable(ConditionalOrderPanel owner, List<OrderCondition> conditions) {
        this.owner = owner;
        // Null skips setConditions and leaves the table as ConditionTable built it.
        if (conditions != null) {
            setConditions(conditions);
        }
    }
}
