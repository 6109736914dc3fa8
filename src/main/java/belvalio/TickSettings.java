package belvalio;

/**
 * Settings of generic ticks (tick columns).
 */
public class TickSettings {

    /**
     * On for new settings until setEnabled(false) is called.
     */
    private boolean m_enabled = true;

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
