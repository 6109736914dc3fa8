package jcomb;

/**
 * Whether an order on a combo is entered as a combo order.
 */
public class ComboSettings {

    /**
     * On unless turned off.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
