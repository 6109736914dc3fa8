/*
 * Wraps one section's view in an etched frame, with the section's name on the left and a "Shown"
 * toggle on the right. The toggle's action is a ToggleAction bound to this frame, and the static
 * accessors let other classes read the toggle state and the section.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import feature.company.fundamentals.FundamentalsSection;

/**
 * A section of the fundamentals window: a title bar with a "Shown" toggle above the section's view.
 */
class DesktopFrame extends JPanel {

    final FundamentalsSectionsPanel owner;
    private final FundamentalsSection section;
    private final JComponent content;
    private final JToggleButton shownToggle;

    DesktopFrame(FundamentalsSectionsPanel owner, FundamentalsSection section, JComponent content) {
        super(new BorderLayout());
        this.owner = owner;
        this.section = section;
        this.content = content;
        shownToggle = new JToggleButton(new ToggleAction(this, "Shown"));
        // Starts selected because the sections panel builds frames only for visible sections.
        shownToggle.setSelected(true);
        JPanel title = new JPanel(new BorderLayout());
        title.add(new JLabel(section.getName()), BorderLayout.WEST);
        title.add(shownToggle, BorderLayout.EAST);
        add(title, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        setBorder(BorderFactory.createEtchedBorder());
    }

    JComponent getContent() {
        return content;
    }

    JToggleButton getShownToggle() {
        return shownToggle;
    }

    /**
     * Reports the toggle's selection, not whether the content component is currently visible.
     */
    static boolean isShown(DesktopFrame frame) {
        return frame.shownToggle.isSelected();
    }

    static FundamentalsSection getSection(DesktopFrame frame) {
        return frame.section;
    }
}
