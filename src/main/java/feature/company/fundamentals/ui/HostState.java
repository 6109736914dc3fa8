package feature.company.fundamentals.ui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Whether the window holding a component is the active one.
 */
class HostState {

    private final Component component;

    HostState(Component component) {
        this.component = component;
    }

    boolean isActive() {
        Window window = SwingUtilities.getWindowAncestor(component);
        // False while the component is in no window, for example before the pane has been added to
        // one.
        return window != null && window.isActive();
    }
}
