package feature.company.fundamentals.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click in the section table configures the section.
 */
class SectionTableMouseHandler extends MouseAdapter {

    final SectionConfigPanel panel;

    SectionTableMouseHandler(SectionConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Exactly two clicks. A triple click reports a count of 3 and does not configure again.
        if (e.getClickCount() == 2) {
            panel.onConfigure();
        }
    }
}
