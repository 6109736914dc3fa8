package solleza.xml;

/** Something recomputed from its sources on demand. */
public interface Updatable {
    /**
     * update recomputes from the sources; reset drops what was computed.
     */
    void update();

    void reset();
}
