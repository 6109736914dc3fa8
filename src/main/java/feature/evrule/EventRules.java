package feature.evrule;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's event rules and the rule that applies when none is chosen.
 */
public class EventRules {

    private final EventRule defaultRule = new EventRule();
    private final List<EventRule> rules = new ArrayList<>();

    public EventRule getDefaultRule() {
        return defaultRule;
    }

    public List<EventRule> getRules() {
        return rules;
    }

    /** A checker of the rules as they are now. */
    public EventRuleChecker checker() {
        // Copies the list, so later rule changes do not reach a checker made earlier.
        return new EventRuleChecker(new ArrayList<>(rules));
    }
}
