package generictick;

/** What the server can tell about an index instrument. */
public class IndexCapability {

    private final boolean hasCapability;

    public IndexCapability(boolean hasCapability) {
        this.hasCapability = hasCapability;
    }

    public boolean hasCapability() {
        return hasCapability;
    }
}
