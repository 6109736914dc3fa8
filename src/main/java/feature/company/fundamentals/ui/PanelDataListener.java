package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionDataListener;

/**
 * Puts the sections handed over by the repository into the section editor.
 */
class PanelDataListener implements SectionDataListener {

    final SectionConfigPanel panel;

    PanelDataListener(SectionConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSectionsLoaded(ActiveSections sections) {
        // Hands the editor the whole loaded set, the same way a saved change is handled.
        panel.replaceSections(sections);
    }
}
