/*
 * Bundles an account panel with its key, title, icon and the component that hosts it, all fixed at
 * construction. BaseAccountPanel.register lays the panel into this component and hands it, with
 * the title, to the content provider.
 */
package jalrotor.base;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Names an account panel: key, title, icon and the component it is shown in.
 */
public class PanelDescriptor {
    private final BaseAccountPanel<?> panel;
    private final String key;
    private final String title;
    private final Icon icon;
    private final JComponent component;

    public PanelDescriptor(BaseAccountPanel<?> panel, String key, String title, Icon icon, JComponent component) {
        this.panel = panel;
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.component = component;
    }

    public BaseAccountPanel<?> getPanel() {
        return panel;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public JComponent getComponent() {
        return component;
    }
}
