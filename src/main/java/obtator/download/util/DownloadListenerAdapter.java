/*
 * Empty listener implementation for subclasses that handle only one of the two events.
 */
package obtator.download.util;

public class DownloadListenerAdapter implements DownloadListener {
    @Override
    public void statusChanged(DownloadStatus status) {
    }

    @Override
    public void valueChanged(int value) {
    }
}
