package obtator.download.util;

/**
 * Called on the thread running downloadAll, once per file for progress.
 */
public interface DownloadListener {
    void statusChanged(DownloadStatus status);

    /** Percentage of the files done. */
    void valueChanged(int value);
}
