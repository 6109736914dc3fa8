package belvalio;

/**
 * Settings of desktop mode.
 */
public class DesktopSettings {

    /**
     * Tracking is on for new settings until it is switched off.
     */
    private boolean m_trackingEnabled = true;

    /** Whether the host frame's moves, sizes and states are followed and recorded. */
    public boolean isTrackingEnabled() {
        return m_trackingEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        m_trackingEnabled = trackingEnabled;
    }
}
