package solleza.update;

/** What kind of live data an updater takes. */
public class UpdateType {

    private final String name;

    /**
     * Types compare by identity, so two types with the same name are not equal.
     */
    public UpdateType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
