package feature.evrule;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether any of the user's event rules applies to an instrument.
 */
public class EventRuleChecker {

    private final List<EventRule> rules;

    public EventRuleChecker() {
        // Starts with no rules, so applies returns false.
        this(new ArrayList<>());
    }

    public EventRuleChecker(List<EventRule> rules) {
        // The list is kept, not copied; EventRules.checker passes in a copy.
        this.rules = rules;
    }

    /** True when a rule is set; rules apply to every instrument and time. */
    public boolean applies(jclient.Instrument instrument, Object time) {
        return !rules.isEmpty();
    }
}
