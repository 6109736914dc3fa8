package feature.configupload;

/**
 * Uploads the user's configuration for backup once the start is over. The stand-in offers no backup store, so it
 * only records that it was started.
 */
public class ConfigUploader {

    /**
     * Created when the class loads; every caller gets this one instance.
     */
    private static final ConfigUploader INSTANCE = new ConfigUploader();

    private boolean started;

    public static ConfigUploader getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Only sets a flag, so calling it again changes nothing.
        started = true;
    }
}
