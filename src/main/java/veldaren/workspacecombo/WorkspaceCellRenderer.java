/*
 * Renders rows of the workspace switch combo. A separator item becomes a shared JSeparator, and a
 * command item shows its command title. A workspace item shows its name, with a check icon on the
 * current workspace. When guardLevel is non-zero, the text is blanked instead.
 */
package veldaren.workspacecombo;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JSeparator;

import jclient.ClientContext;

import veldaren.FontChooser;

import trader.common.Constants;

import obtator.jutils.RuntimeSwitches;

class WorkspaceCellRenderer extends DefaultListCellRenderer {

    /**
     * One separator instance is returned for every separator row instead of creating one per call.
     */
    private final JSeparator separator = new JSeparator();

    WorkspaceCellRenderer() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
     * boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        int l = WorkspaceComboSupport.guardLevel;
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        setFont(FontChooser.LOCALE_DEFAULT_FONT);

        if (l == 0) {
            // The renderer component is reused for each row, so the icon must be cleared;
            // otherwise the current workspace's check icon would stay on later rows.
            setIcon(null);
        }

        if (l != 0 || !(value instanceof WorkspaceItem)) {
            setText("");
        } else {
            WorkspaceItem renderInfo = (WorkspaceItem) value;
            if (renderInfo.isSeparator()) {
                return separator;
            }
            if (renderInfo.getCommand() != null) {
                setText(renderInfo.getCommand().getTitle());

                if (l == 0) {
                    return this;
                }

                RuntimeSwitches.counter++;
            }
            setText(renderInfo.getWorkspace().getName());
            // mark the workspace that is currently active
            if (renderInfo.getWorkspace() == getClient().getWorkspaceManager().getCollection().getCurrent()) {
                setIcon(Constants.CHECK_ICON.getIcon());
            }
        }
        return this;
    }

    public static ClientContext getClient() {
        return ClientContext.getInstance();
    }

}
