/*
 * Forwards each newly saved set of sections to the editor's replaceSections, the same call the
 * data listener makes for loaded sections.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionChangeListener;

/**
 * Shows newly saved sections in the section editor.
 */
class PanelChangeListener implements SectionChangeListener {

    final SectionConfigPanel panel;

    PanelChangeListener(SectionConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSectionsChanged(ActiveSections sections) {
        panel.replaceSections(sections);
    }
}
