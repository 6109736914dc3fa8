package feature.welcome;

/**
 * A window that the start (welcome) follows like the workspace's windows.
 */
public interface WelcomeAware {
}
