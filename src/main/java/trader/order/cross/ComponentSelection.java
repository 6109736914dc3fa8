package trader.order.cross;

import java.awt.Component;

/**
 * The component of the cross orders panel that is selected, if any.
 */
class ComponentSelection
{
    private Component selected;

    void select(Component component)
    {
        selected = component;
    }

    /** Clears the selection when the component holds it. */
    void deselect(Component component)
    {
        // An identity test, so a component that lost the selection to another can't clear it.
        if (selected == component)
            selected = null;
    }

    Component getSelected()
    {
        return selected;
    }
}
