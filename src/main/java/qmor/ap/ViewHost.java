package qmor.ap;

import java.awt.Component;

/**
 * A container that runs the animations and refreshes of the views inside it.
 */
public interface ViewHost {

    /** Runs the listeners now. */
    void fire(Listener[] listeners);

    /** Runs a collapse and an expansion together. */
    void animate(Listener collapse, Listener expand);

    void repaint();

    /** The nearest host containing the component, or null. */
    static ViewHost of(Component component) {
        for (Component c = component == null ? null : component.getParent(); c != null; c = c.getParent()) {
            if (c instanceof ViewHost) {
                return (ViewHost) c;
            }
        }
        return null;
    }
}
