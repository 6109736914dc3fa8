package feature.selector;

/**
 * A feature the user turns on by making a selection.
 */
public class Feature {

    /**
     * Off until set.
     */
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
