package feature.company.fundamentals.ui;

import feature.selector.SymbolSelector;

/**
 * When another company is chosen, the section editor reloads the saved sections.
 */
class SectionSelectorListener implements SymbolSelector.Listener {

    final SectionConfigPanel panel;

    SectionSelectorListener(SectionConfigPanel panel) {
        this.panel = panel;
    }

    /**
     * The symbol is ignored; the editor reloads through onEdit whatever company was chosen.
     */
    @Override
    public void onSymbolSelected(String symbol) {
        panel.onEdit();
    }
}
