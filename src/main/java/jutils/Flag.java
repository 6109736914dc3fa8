package jutils;

/**
 * A yes/no value handed to code that may change it.
 */
public class Flag {

    private boolean value;

    /**
     * The value starts as false.
     */
    public Flag() {
    }

    public Flag(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
