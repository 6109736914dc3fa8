/*
 * Popup for the workspace switch combo whose width follows its entries. Before each show it
 * applies the locale font and the shared renderer, and getItemWidth measures items with that same
 * renderer. If the combo has no selection, the popup stays hidden and a warning with the
 * collection and current workspace is logged.
 */
package veldaren.workspacecombo;

import java.awt.Component;

import javax.swing.JComboBox;

import jclient.ClientContext;

import veldaren.AutoWidthComboPopup;
import veldaren.FontChooser;

import jutils.StringUtils;

import trader.workspace.WorkspaceCollection;

import obtator.jutils.RuntimeSwitches;

class WorkspaceComboPopup extends AutoWidthComboPopup {

    WorkspaceComboPopup(SwitchWorkspaceComboUI ui, JComboBox comboBox) {
        super(comboBox);
        this.ui = ui;
    }

    @Override
    public void show() {
        int l = WorkspaceComboSupport.guardLevel;
        list.setFont(FontChooser.LOCALE_DEFAULT_FONT);
        list.setCellRenderer(SwitchWorkspaceComboUI.getRenderer());
        if (l == 0
                && comboBox.getSelectedIndex() < 0) {
            WorkspaceCollection collection = ClientContext.getInstance().getWorkspaceManager().getCollection();
            StringUtils.warn("Selected index was not found for workspace selection combobox, workspace collection = "
                    + collection + ", current workspace = " + collection.getCurrent());
            return;
        }
        super.show();
        if (RuntimeSwitches.counter != 0) {
            ++l;
            WorkspaceComboSupport.guardLevel = l;
        }
    }

    @Override
    protected int getItemWidth(Object value) {
        // Index -1 with no selection or focus yields a plain cell, and its preferred width is used
        // as the item width.
        Component c = SwitchWorkspaceComboUI.getRenderer().getListCellRendererComponent(list, value,
                                                                              -1, false, false);

        return (c.getPreferredSize().width);
    }

    final SwitchWorkspaceComboUI ui;
}
