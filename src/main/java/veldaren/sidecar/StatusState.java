package veldaren.sidecar;

/**
 * On/off state that a status button shows.
 */
public class StatusState {

    /**
     * A plain flag that tells nobody when it changes. Whoever calls setOn must get the button
     * redrawn.
     */
    private boolean on;

    public StatusState(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
