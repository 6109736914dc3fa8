/*
 * Pairs a chart action with a shown flag; getAction and action return the same field.
 */
package chart.settings;

import mivalia.DontObfuscate;

/** One entry of the chart toolbar: its action and whether it is shown. */
public class ToolbarEntry implements DontObfuscate {

    private ChartAction m_action;
    /**
     * Starts false, so an entry built from an action stays hidden until setEnabled(true) is
     * called.
     */
    private boolean m_enabled;

    protected ToolbarEntry() {
    }

    public ToolbarEntry(ChartAction action) {
        m_action = action;
    }

    public ChartAction getAction() {
        return m_action;
    }

    public ChartAction action() {
        return m_action;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    @Override
    public String toString() {
        // A hidden entry gets the suffix " (hidden)", and a null action prints as "null".
        return String.valueOf(m_action) + (m_enabled ? "" : " (hidden)");
    }
}
