package jutils;

/**
 * A bar size known by its name, such as "1 min".
 */
public class StepKey extends TimeSpec {

    private final String name;

    public StepKey(String name, long millis) {
        super(millis);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Shown by its name, such as "1 min", not by its length.
        return name;
    }
}
