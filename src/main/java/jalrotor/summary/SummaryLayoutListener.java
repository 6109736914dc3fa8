package jalrotor.summary;

/**
 * Told when the summary's columns changed.
 */
public interface SummaryLayoutListener {
    /**
     * Called after the summary's columns changed; it is given no details of what changed.
     */
    void layoutChanged();
}
