/*
 * Accepts files whose name ends in .wsp in any letter case, for both Swing file choosers and
 * java.io file listings, and rejects null.
 */
package trader.workspace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import trader.common.tag.Labels;

class WorkspaceFileFilter
extends FileFilter
implements java.io.FileFilter {
    WorkspaceFileFilter() {
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname == null) {
            return false;
        }
        return pathname.getName().toLowerCase().endsWith(".wsp".toLowerCase());
    }

    @Override
    public String getDescription() {
        return Labels.WORKSPACE_FILES.getText();
    }
}
