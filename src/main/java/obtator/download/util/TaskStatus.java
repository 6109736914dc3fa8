/*
 * Live view of a DownloadTask's progress. Each getter except getUrl reads the task's current
 * fields, so a status kept by a listener keeps changing as the download proceeds.
 */
package obtator.download.util;

import java.io.File;
import java.net.URL;

class TaskStatus implements DownloadStatus {
    final URL url;
    final DownloadTask owner;

    TaskStatus(DownloadTask task, URL downloadUrl) {
        this.owner = task;
        this.url = downloadUrl;
    }

    @Override
    public boolean isFinished() {
        return DownloadTask.isFinished(this.owner);
    }

    @Override
    public File getFile() {
        return DownloadTask.getTarget(this.owner);
    }

    @Override
    public URL getUrl() {
        return this.url;
    }

    @Override
    public long getBytesDone() {
        return DownloadTask.getBytesDone(this.owner);
    }

    @Override
    public long getBytesTotal() {
        return DownloadTask.getBytesTotal(this.owner);
    }
}
