/*
 * Rule with no state of its own; EventRuleChecker only tests whether its list is empty.
 */
package feature.evrule;

public class EventRule {
}
