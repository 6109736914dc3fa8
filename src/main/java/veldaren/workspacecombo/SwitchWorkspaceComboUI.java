/*
 * Builds the workspace switcher combo and keeps its list current. createCombo installs this UI,
 * one shared renderer and three refill triggers: the popup opening, a workspace switch and a
 * command run. Each refill builds a new model with the workspaces, a separator and one item per
 * command, and selects the active workspace. Selection events go to chosen, which switches
 * workspace or runs a command, but the static filling flag makes chosen ignore events fired while
 * fill replaces the model.
 */
package veldaren.workspacecombo;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceManager;

/**
 * The look of the workspace combo: the workspaces (the current one checked), then the commands. Choosing a
 * workspace switches to it.
 */
public class SwitchWorkspaceComboUI extends BasicComboBoxUI {

    private static WorkspaceCellRenderer renderer;
    private static boolean filling;

    /**
     * Made on first use under the class lock, then reused by every combo built here.
     */
    static synchronized WorkspaceCellRenderer getRenderer() {
        if (renderer == null) {
            renderer = new WorkspaceCellRenderer();
        }
        return renderer;
    }

    @Override
    protected ComboPopup createPopup() {
        return new WorkspaceComboPopup(this, comboBox);
    }

    /** The combo of the manager's workspaces. */
    public static JComboBox<WorkspaceItem> createCombo(WorkspaceManager manager) {
        JComboBox<WorkspaceItem> combo = new JComboBox<>();
        combo.setUI(new SwitchWorkspaceComboUI());
        combo.setRenderer(getRenderer());
        // Caps the combo at 200 by 24 pixels in layouts that honour the maximum size.
        combo.setMaximumSize(new Dimension(200, 24));
        fill(combo, manager);
        combo.addActionListener(e -> chosen(combo, manager));
        combo.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Refills just before the list shows, so any workspace added elsewhere appears.
                fill(combo, manager);
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        // The refill is queued on the Swing event thread because it changes the combo's model.
        manager.addSwitchListener((from, to) -> SwingUtilities.invokeLater(() -> fill(combo, manager)));
        return combo;
    }

    /** Lists the workspaces and commands, the current workspace selected. */
    static void fill(JComboBox<WorkspaceItem> combo, WorkspaceManager manager) {
        filling = true;
        try {
            DefaultComboBoxModel<WorkspaceItem> model = new DefaultComboBoxModel<>();
            Workspace current = manager.getActiveWorkspace();
            for (Workspace workspace : manager) {
                WorkspaceItem item = WorkspaceItem.of(workspace);
                model.addElement(item);
                if (workspace == current) {
                    // Compared by identity: only the very object the manager reports as active is
                    // selected.
                    model.setSelectedItem(item);
                }
            }
            model.addElement(WorkspaceItem.separator());
            for (WorkspaceCommand command : WorkspaceCommand.values()) {
                model.addElement(WorkspaceItem.of(command));
            }
            combo.setModel(model);
        } finally {
            // Kept in finally so that an exception during the fill does not leave chosen ignoring
            // every later selection.
            filling = false;
        }
    }

    /** Switches to the chosen workspace, or runs the chosen command. */
    static void chosen(JComboBox<WorkspaceItem> combo, WorkspaceManager manager) {
        WorkspaceItem item = (WorkspaceItem) combo.getSelectedItem();
        if (filling || item == null || item.isSeparator()) {
            return;
        }
        if (item.getWorkspace() != null) {
            manager.switchTo(item.getWorkspace());
        } else if (item.getCommand() != null) {
            item.getCommand().run(manager);
            // Refills so the combo selects the active workspace again instead of the command line.
            fill(combo, manager);
        }
    }
}
