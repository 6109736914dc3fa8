package feature.mt;

/**
 * A request that needs the route to the news server; failed when news is not available.
 */
public interface RoutedRequest extends AuthCallback {

    /**
     * Called when no news route exists, instead of sending the request.
     */
    void fail();
}
