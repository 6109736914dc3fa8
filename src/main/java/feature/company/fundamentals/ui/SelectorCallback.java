package feature.company.fundamentals.ui;

import feature.selector.SelectorEntry;
import feature.selector.menu.SelectorMenu;

/**
 * The selector menu of an unavailable item: offers the item's requirements and opens the chosen one.
 */
class SelectorCallback implements SelectorMenu.Callback {

    final ActionLinkPanel panel;
    private final SelectorEntry[] requirements;

    SelectorCallback(ActionLinkPanel panel, SelectorEntry[] requirements) {
        this.panel = panel;
        this.requirements = requirements;
    }

    @Override
    public SelectorEntry[] getEntries() {
        // Returns the array given to the constructor, not a copy.
        return requirements;
    }

    @Override
    public void onSelected(SelectorEntry entry) {
        // Opens only the chosen entry, as a one-element array, not all the requirements.
        ActionLinkPanel.sessionOf(panel).getNavigator().open(new SelectorEntry[] {entry}, false);
    }
}
