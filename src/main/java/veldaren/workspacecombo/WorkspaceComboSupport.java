package veldaren.workspacecombo;

/**
 * State shared by the workspace combo's parts.
 */
class WorkspaceComboSupport {

    static int guardLevel;
}
