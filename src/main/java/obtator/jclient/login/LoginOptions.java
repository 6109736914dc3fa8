package obtator.jclient.login;

/**
 * Options of the start, read from system properties.
 */
public class LoginOptions {

    /** Whether downloaded files load through {@link obtator.download.util.LaunchClassLoader}. */
    public static boolean isCustomLoaderEnabled() {
        // False unless the system property equals "true", ignoring case.
        return Boolean.getBoolean("obtator.customLoader");
    }
}
