/*
 * Holds a component, a label and a handler as a toolbar action; choosing the action passes the
 * stored component to the handler.
 */
package trader.action;

import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import trader.common.IconProvider;

/**
 * A tool of a window (e.g. a chart's toolbar button): runs its handler with the window's component
 * when chosen.
 */
public class ToolAction extends ActionBase {

    private final Object component;
    private final String label;
    private final Consumer<Object> handler;

    @SuppressWarnings("unchecked")
    public ToolAction(Object component, String label, IconProvider icon, String name, String description,
        Object handler, boolean toggle) {
        super(name, icon == null ? null : icon.getIcon());
        this.component = component;
        this.label = label;
        // A handler that is not a Consumer, null included, is stored as null, and actionPerformed
        // then does nothing.
        this.handler = handler instanceof Consumer ? (Consumer<Object>) handler : null;
        // The tooltip falls back to the label when no description is given.
        putValue(SHORT_DESCRIPTION, description != null ? description : label);
    }

    public Object getComponent() {
        return component;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (handler != null) {
            handler.accept(component);
        }
    }
}
