package belvalio;

/**
 * How the order entry shows attached orders: the simple or the extended mode.
 */
public class AttachedSettings {

    /**
     * False by default, so the simple mode shows until the user switches.
     */
    private boolean extendedMode;

    public boolean isExtendedMode() {
        return extendedMode;
    }

    public void setExtendedMode(boolean extendedMode) {
        this.extendedMode = extendedMode;
    }
}
