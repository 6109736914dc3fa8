package jexec;

/**
 * Which window an execution table sits in.
 */
public enum ExecTableColumnCollection$WinType {
    /**
     * The only constant, so every execution table is in the main window.
     */
    MAIN_WIN
}
