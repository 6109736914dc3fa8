/*
 * Lays out a page's title bar whose preferred width follows the host panel, with one component
 * centered and one at the right. The static getters hand the stored host, center and right
 * components to other code of the package.
 */
package trader.common.page;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A page's title bar: one component centered over the host panel's width and one at the right.
 */
class TitleBar extends JPanel {

    private final JComponent hostPanel;
    private final JComponent centerComponent;
    private final JComponent rightComponent;

    TitleBar(JComponent hostPanel, JComponent centerComponent, JComponent rightComponent) {
        this.hostPanel = hostPanel;
        this.centerComponent = centerComponent;
        this.rightComponent = rightComponent;
        setLayout(new HeaderBoxLayout(this, this, BoxLayout.LINE_AXIS));
        add(centerComponent);
        add(rightComponent);
    }

    @Override
    public Dimension getPreferredSize() {
        // The height is the taller of the center component and the right component plus one pixel;
        // e.g. center 20 and right 18 give max(20, 19) = 20, while center 15 and right 18 give 19.
        int height = Math.max(centerComponent.getPreferredSize().height, rightComponent.getPreferredSize().height + 1);
        // The width is the host's current width, so it is 0 until the host has been laid out; the
        // bar's own top and bottom insets are added to the height.
        return new Dimension(hostPanel.getWidth(), height + getInsets().top + getInsets().bottom);
    }

    static JComponent getHostPanel(TitleBar bar) {
        return bar.hostPanel;
    }

    static JComponent getCenterComponent(TitleBar bar) {
        return bar.centerComponent;
    }

    static JComponent getRightComponent(TitleBar bar) {
        return bar.rightComponent;
    }
}
