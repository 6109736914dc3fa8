package jclient;

/**
 * Told by a {@link WindowReadyWatch} when the watched windows are ready.
 */
public interface WindowReadyCallback {

    void onReady();

    boolean isWindowReady(ClientWindow window);

    /**
     * When true, the watch completes without asking about each window.
     */
    boolean isFinished();
}
