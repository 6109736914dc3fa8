package feature.desktop;

/**
 * Told when a {@link StateHolder2} changes.
 */
public interface RecordListener {

    /**
     * Called only on a real change, never when the same value is set again.
     */
    void recordChanged(StateHolder2 holder);
}
