package feature.welcome;

/**
 * A task that opens or changes windows; it waits until the client has started.
 */
public interface WindowTask extends Runnable {
}
