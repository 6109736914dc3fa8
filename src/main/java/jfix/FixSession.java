package jfix;

/**
 * The order session: the route in use (none before one is chosen).
 */
public class FixSession {

    /**
     * Null until setRoute is called, so callers must check it before use.
     */
    private FixRoute route;

    public FixRoute getRoute() {
        return route;
    }

    public void setRoute(FixRoute route) {
        this.route = route;
    }
}
