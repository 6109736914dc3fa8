/*
 * An action for a desktop frame that moves its section between attached and detached states. If
 * the frame is shown, the owner's section manager attaches the section; otherwise it detaches it.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction extends AbstractAction {

    final DesktopFrame section;

    ToggleAction(DesktopFrame section, String string) {
        super(string);
        this.section = section;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean bypass = UiFlags.bypass;
        // With UiFlags.bypass set, the shown check is skipped and the section is always detached.
        if (!bypass && DesktopFrame.isShown(section)) {
            FundamentalsSectionsPanel.getDesktop(section.owner).getSectionManager().attach(DesktopFrame.getSection(section));
            return;
        }
        FundamentalsSectionsPanel.getDesktop(section.owner).getSectionManager().detach(DesktopFrame.getSection(section));
    }
}
