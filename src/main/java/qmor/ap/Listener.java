package qmor.ap;

/**
 * Told when its view host fires it (an animation step, a refresh).
 */
public interface Listener {

    /** Does nothing. */
    Listener DEFAULT = host -> { };

    void fired(ViewHost host);
}
