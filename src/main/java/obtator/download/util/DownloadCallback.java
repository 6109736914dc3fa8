package obtator.download.util;

/**
 * Told by {@link FileDownloader} how a download goes.
 */
public interface DownloadCallback {
    /** Bytes written so far. */
    void onProgress(long bytes);

    /** Told the total length (-1 when unknown) before the data comes; the answer is not used. */
    boolean shouldContinue(long bytes);

    /** The download ended, with the exception that stopped it or null. */
    void onComplete(Exception exception);
}
