/*
 * Search action that clears its CrossOrdersPanel through the panel's static reset helper. It then
 * selects the panel's input in the panel's list and moves focus back to that input.
 */
package trader.order.cross;

import java.awt.event.ActionEvent;

import trader.action.SearchAction;
import trader.common.IconProvider;
import trader.common.tag.TagContext;

class ClearOrderAction extends SearchAction
{
    ClearOrderAction(CrossOrdersPanel group, TagContext tagContext, IconProvider icon)
    {
        super(tagContext, icon);
        this.group = group;
    }

    @Override
    public void performAction(ActionEvent event)
    {
        CrossOrdersPanel.reset(group);
        CrossOrdersPanel.getList(group).select(CrossOrdersPanel.getInput(group));
        // The input is deselected again only when CrossOrdersDialog.flag is zero and the panel's
        // model already holds the list's current selection. With any other flag value the input
        // stays selected.
        if (CrossOrdersDialog.flag == 0) if (CrossOrdersPanel.getModel(group).contains(CrossOrdersPanel.getList(group).getSelected()))
            CrossOrdersPanel.getList(group).deselect(CrossOrdersPanel.getInput(group));
        CrossOrdersPanel.getInput(group).requestFocus();
    }

    final CrossOrdersPanel group;
}
