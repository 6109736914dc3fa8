/*
 * A Runnable download step that callers can also stop through cancel.
 */
package obtator.download.util;

public interface DownloadJob extends Runnable {
    void cancel();
}
