package belvalio.chart;

/** Walks the graphs a filter picks; can remove them on the way. */
public interface SettingsCursor {
    boolean hasNext();

    TwsGraphSettings next();

    void remove();

    /**
     * GraphIterator.removeAll is this call under another name.
     */
    void removeMatching();
}
