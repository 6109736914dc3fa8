package feature.welcome;

/**
 * Told when the start is over and the workspace's windows may show.
 */
public interface WelcomeVisibilityListener {

    /**
     * WelcomeVisibilityListener.java
     */
    void onVisible();
}
