package jmarketrules;

/**
 * Rounds a price to the increment its ladder gives for it.
 */
public class PriceRounder {

    public static final PriceRounder INSTANCE = new PriceRounder();

    public double round(double price, IncrementRuleSet rules) {
        IncrementRule rule = rules.findRule(price, false);
        // A price with no rule comes back unchanged.
        return rule == null ? price : IncrementRuleSet.roundToRule(price, rule);
    }
}
