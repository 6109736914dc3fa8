package jfix;

/**
 * Versions of the saved formats this build writes.
 */
public class VersionConstants {
    /**
     * Major 1, minor 0 are written with saved window settings.
     */
    public static final int WINDOWS_SETTINGS_MAJOR = 1;
    public static final int WINDOWS_SETTINGS_MINOR = 0;
}
