package jmarketrules;

import java.util.ArrayList;
import java.util.List;

/**
 * The price increment ladder of a market: rules ordered by their low edge.
 */
public class IncrementRuleSet {

    private final List<IncrementRule> rules = new ArrayList<>();

    public IncrementRuleSet(IncrementRule... rules) {
        for (IncrementRule rule : rules) {
            this.rules.add(rule);
        }
        // List.sort is stable, so rules with equal low edges keep their given order and findRule
        // picks the last of them.
        this.rules.sort((a, b) -> Double.compare(a.getLowEdge(), b.getLowEdge()));
    }

    public List<IncrementRule> getRules() {
        return rules;
    }

    /**
     * The rule for a price: the one with the highest low edge at or below the absolute price. A
     * step towards zero from exactly a low edge uses the rule below it.
     */
    public IncrementRule findRule(double price, boolean towardsZero) {
        double abs = Math.abs(price);
        IncrementRule found = null;
        for (IncrementRule rule : rules) {
            // With rules at 0 (0.01) and 1 (0.05): price 1 gives the 1 rule, or the 0 rule towards
            // zero; -1.5 gives the 1 rule; 0 gives the 0 rule either way. No rule at or below the
            // price gives null.
            if (rule.getLowEdge() < abs || (rule.getLowEdge() == abs && (!towardsZero || abs == 0))) {
                found = rule;
            }
        }
        return found;
    }

    /** Rounds a price to a whole number of the rule's increments. */
    public static double roundToRule(double price, IncrementRule rule) {
        double increment = rule.getIncrement().getValue();
        // Multiples count from zero, not from the low edge, and halves round up: 1.237 at 0.05
        // gives 24.74, then 25, then 1.25.
        return MarketRules.DEFAULT.round(Math.round(price / increment) * increment);
    }

    @Override
    public String toString() {
        return rules.toString();
    }
}
