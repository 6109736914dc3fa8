/*
 * Condition that reads the owning panel's toggle check box; while sentinel is zero the selection
 * is inverted, so a cleared box counts as met.
 */
package portfolio.model;

class CheckBoxPredicate implements Condition {
        final AllocationModel portfolioRef;
final AllocationPanel owner;

CheckBoxPredicate(
        final AllocationPanel panel,
        final AllocationModel model) {
        owner = panel;
        portfolioRef = model;
        }

@Override
public boolean isMet() {
        boolean selected = AllocationPanel.getToggleCheckBox(owner).isSelected();
        if (InvestmentPlanner.sentinel == 0) {
                selected = !selected;
        }
        return selected;
        }
        }
