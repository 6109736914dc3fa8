package feature.welcome;

/**
 * A task that needs the connection; it waits until the client has connected.
 */
public interface ConnectedTask extends Runnable {
}
