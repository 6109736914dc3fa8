package jfix;

/**
 * The route orders take: its name and whether analysts' services come with it.
 */
public class FixRoute {

    private final String name;
    /**
     * Both are fixed at creation; a different setting needs a new route.
     */
    private final boolean analystEnabled;

    public FixRoute(String name, boolean analystEnabled) {
        this.name = name;
        this.analystEnabled = analystEnabled;
    }

    public String getName() {
        return name;
    }

    public boolean isAnalystEnabled() {
        return analystEnabled;
    }
}
