package jclient;

/**
 * When an order becomes active: on its trigger price, and whether that was reached.
 */
public class OrderActivation {

    /** The price that triggers the order (null: none). */
    public static class Trigger {
        /**
         * Null means no trigger price; setValue(null) clears it.
         */
        private Double value;

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }

    /**
     * The trigger is created with the activation and never replaced, so getTrigger never returns
     * null; change the price through it.
     */
    private final Trigger trigger = new Trigger();
    /**
     * Active and triggered are separate flags that this class never ties together; both start
     * false.
     */
    private boolean active;
    private boolean triggered;

    public Trigger getTrigger() {
        return trigger;
    }

    /** True while the order waits for its trigger. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }
}
