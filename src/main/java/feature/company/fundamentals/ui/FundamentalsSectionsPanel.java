package feature.company.fundamentals.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.FundamentalsSection;

/**
 * The fundamentals window's sections, one frame each in the saved order; it is also their section
 * manager, which shows (attaches) and hides (detaches) a section's view.
 */
class FundamentalsSectionsPanel extends JPanel {

    private final Map<String, JComponent> views;
    /**
     * Insertion order keeps the frames in section order.
     */
    private final Map<String, DesktopFrame> frames = new LinkedHashMap<>();

    /**
     * @param views the section views by section key
     */
    FundamentalsSectionsPanel(Map<String, JComponent> views) {
        this.views = views;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    }

    /**
     * Lays out the shown sections in their order, under the names they were given.
     */
    void setSections(ActiveSections sections) {
        // Both are cleared together, so no frame left in the map belongs to a removed component.
        removeAll();
        frames.clear();
        for (FundamentalsSection s : sections) {
            JComponent view = views.get(s.getKey());
            // A section whose key has no view, or that is hidden, gets no frame, and getFrame
            // returns null for it.
            if (view != null && s.isVisible()) {
                // A Swing component has only one parent, so adding the view to a new frame takes
                // it out of the old one; views are reused across rebuilds.
                DesktopFrame frame = new DesktopFrame(this, s, view);
                frames.put(s.getKey(), frame);
                add(frame);
            }
        }
        // Needed after removeAll and add, or the new frames are not laid out.
        revalidate();
        repaint();
    }

    DesktopFrame getFrame(String key) {
        return frames.get(key);
    }

    FundamentalsSectionsPanel getSectionManager() {
        return this;
    }

    void attach(FundamentalsSection section) {
        setViewShown(section, true);
    }

    void detach(FundamentalsSection section) {
        setViewShown(section, false);
    }

    private void setViewShown(FundamentalsSection section, boolean shown) {
        DesktopFrame frame = frames.get(section.getKey());
        if (frame != null) {
            // Only the content is hidden; the title bar with its toggle stays. A section without a
            // frame is ignored.
            frame.getContent().setVisible(shown);
            revalidate();
        }
    }

    static FundamentalsSectionsPanel getDesktop(FundamentalsSectionsPanel panel) {
        return panel;
    }
}
