/*
 * Checks that the combo built from the shared workspace manager lists the workspaces plus extra
 * entries, marks only the active workspace with an icon in its renderer, and switches the manager
 * when another workspace is chosen. The test sets up two workspaces, registers a listener that
 * records each switch as "from>to", reads cells through the renderer, then selects an item.
 */
package veldaren.workspacecombo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

import jclient.ClientContext;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceManager;
import trader.workspace.predefined.PredefinedWorkspaces;

public class SwitchWorkspaceComboUITest {

    /**
     * Each call builds a fresh workspace from the predefined default, passing false to
     * createWorkspace, and only the name tells two of them apart in the assertions below.
     */
    static Workspace workspace(String name) {
        Workspace workspace = PredefinedWorkspaces.DEFAULT.createWorkspace(false);
        workspace.setName(name);
        return workspace;
    }

    @Test
    public void comboChecksTheCurrentWorkspaceAndSwitchesToTheChosenOne() {
        // The manager comes from the ClientContext singleton, so its collection and active
        // workspace are shared state that this test changes.
        WorkspaceManager manager = ClientContext.getInstance().getWorkspaceManager();
        Workspace first = workspace("First");
        Workspace second = workspace("Second");
        manager.getCollection().add(second);
        // Second is added to the collection explicitly, while First only becomes active through
        // setWorkspace; the listener is registered afterwards, so this setup switch is not
        // recorded.
        manager.setWorkspace(first);
        List<String> switches = new ArrayList<>();
        manager.addSwitchListener((from, to) -> switches.add(from.getName() + ">" + to.getName()));

        JComboBox<WorkspaceItem> combo = SwitchWorkspaceComboUI.createCombo(manager);
        // Expected count: the two workspaces, one further item, and one entry per WorkspaceCommand
        // constant.
        assertEquals(2 + 1 + WorkspaceCommand.values().length, combo.getItemCount());
        JList<WorkspaceItem> list = new JList<>();
        // Index 1 holds First and index 0 holds Second, so the test depends on the combo's
        // ordering of workspaces.
        JLabel firstCell = (JLabel) SwitchWorkspaceComboUI.getRenderer().getListCellRendererComponent(list, combo.getItemAt(1), 1, false, false);
        assertEquals("First", firstCell.getText());
        assertNotNull("current workspace checked", firstCell.getIcon());
        JLabel secondCell = (JLabel) SwitchWorkspaceComboUI.getRenderer().getListCellRendererComponent(list, combo.getItemAt(0), 0, false, false);
        assertEquals("Second", secondCell.getText());
        assertNull(secondCell.getIcon());

        // Choosing index 0 must activate Second and fire exactly one switch, recorded as
        // First>Second.
        combo.setSelectedIndex(0);
        assertSame(second, manager.getActiveWorkspace());
        assertEquals("[First>Second]", switches.toString());
    }
}
