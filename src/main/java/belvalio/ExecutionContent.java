/*
 * Saved execution-window content that keeps one window type, set and read back unchanged; the
 * inherited content hooks stay no-ops.
 */
package belvalio;

import jexec.ExecTableColumnCollection$WinType;

/**
 * Saved content of the execution (trades) window.
 */
public class ExecutionContent extends AbstractContent {
    /**
     * Null until setWinType is called.
     */
    private ExecTableColumnCollection$WinType m_winType;

    public void setWinType(ExecTableColumnCollection$WinType winType) {
        m_winType = winType;
    }

    public ExecTableColumnCollection$WinType getWinType() {
        return m_winType;
    }
}
