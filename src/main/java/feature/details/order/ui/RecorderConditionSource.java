package feature.details.order.ui;

import java.util.List;

import feature.search.recorder.Recorder;

import trader.order.condition.ConditionSource;
import trader.order.condition.OrderCondition;

/**
 * While the recorder is on, the conditional order panel offers the condition types it recorded.
 */
class RecorderConditionSource implements ConditionSource {

    final ConditionalOrderPanel owner;

    RecorderConditionSource(ConditionalOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public List<String> getConditionTypes() {
        // Read from the recorder on each call, so the list follows what is recorded now.
        return Recorder.getInstance().getRecordedTypes();
    }

    @Override
    public OrderCondition createCondition(String type) {
        // Makes a condition for any type string, listed or not.
        return new OrderCondition(type);
    }
}
