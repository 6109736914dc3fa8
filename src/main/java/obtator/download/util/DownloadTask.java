/*
 * Downloads one remote file to its local path, trying a list of endpoints derived from the file's
 * URL until one attempt finishes. Each attempt in run makes a new FileDownloader with a
 * TaskCallback. The callback records progress in bytesDone and bytesTotal and, on success, tells
 * the scheduler and calls notifyListeners, which sets finished. run reads finished after each
 * attempt to decide whether to move on, and if no attempt finished it notifies listeners with the
 * original URL.
 */
package obtator.download.util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.jconnection.BackupEndpoints;
import obtator.jconnection.Endpoint;
import obtator.jutils.ConnectionUrls;
import obtator.jutils.Log;
import obtator.jutils.RuntimeSwitches;

class DownloadTask implements DownloadJob {
    private final RemoteFile source;
    private final File target;
    private final URL url;
    private FileDownloader downloader;
    private long bytesDone;
    private long bytesTotal;
    private boolean finished;
    private final List<Endpoint> connections;
    final DownloadScheduler owner;

    public DownloadTask(DownloadScheduler scheduler, RemoteFile file) {
        boolean flag = DownloadManager.flag;
        this.owner = scheduler;
        this.bytesDone = 0L;
        this.bytesTotal = 0L;
        this.finished = false;
        this.source = file;
        this.target = this.source.getLocalFile();
        this.url = this.source.getRemoteUrl();
        // Endpoint list from BackupEndpoints for this URL and port; its size is logged because run
        // tries each entry in order.
        this.connections = BackupEndpoints.generate(new Endpoint(this.url.toExternalForm(), this.url.getPort()), 2, false);
        Log.info("For link '" + this.url.toExternalForm() + "' generated Hot Backup PGL with size=" + this.connections.size());
        if (RuntimeSwitches.mode == 0) return;
        DownloadManager.flag = !flag;
    }

    @Override
    public void cancel() {
        // downloader is null until the first attempt starts, and afterwards refers only to the
        // latest attempt.
        FileDownloader current = this.downloader;
        if (!DownloadManager.flag && current == null) return;
        current.cancel();
    }

    private void startDownload(URL downloadUrl) {
        boolean flag = DownloadManager.flag;
        Log.info("Downloading: " + downloadUrl);
        try {
            // A fresh downloader per attempt, so cancel reaches only the attempt in progress.
            this.downloader = new FileDownloader(DownloadScheduler.getDownloadSettings(this.owner));
            this.downloader.download(this.target, downloadUrl, new TaskCallback(this, downloadUrl));
        }
        catch (Exception exception) {
            // IOExceptions are logged briefly at info level; other exceptions are logged as errors
            // with their stack trace.
            if (!flag && exception instanceof IOException) {
                Log.info("Exception while downloading: " + downloadUrl + " = " + exception);
            } else {
                Log.error("Exception while downloading: " + downloadUrl, exception);
            }
            // Each failed attempt reports a FailedFile to the scheduler, but finished stays false,
            // so run goes on to the next endpoint.
            DownloadScheduler.fileFinished(this.owner, new FailedFile(this.source));
        }
    }

    private DownloadStatus createInfo(URL downloadUrl) {
        return new TaskStatus(this, downloadUrl);
    }

    private void notifyListeners(URL downloadUrl) {
        boolean flag = DownloadManager.flag;
        // Set before listeners run, so any status they read already reports the task as finished.
        this.finished = true;
        DownloadStatus status = null;
        // Iterating the CopyOnWriteArrayList walks a snapshot, so listeners added or removed
        // during the loop do not disturb it.
        Iterator<DownloadListener> iterator = ((CopyOnWriteArrayList<DownloadListener>) DownloadScheduler.getListeners(this.owner)).iterator();
        do {
            if (!iterator.hasNext()) {
                return;
            }
            DownloadListener listener = iterator.next();
            if (!flag) {
                if (status == null) {
                    // One status object is built lazily and shared by all listeners; with no
                    // listeners, none is created.
                    status = this.createInfo(downloadUrl);
                }
                listener.statusChanged(status);
            }
            if (!flag) continue;
            break;
        } while (true);
    }

    // Tries the backup endpoints in turn until one download finishes.
    @Override
    public void run() {
        boolean flag = DownloadManager.flag;
        Iterator<Endpoint> iterator = this.connections.iterator();
        while (iterator.hasNext()) {
            Endpoint endpoint = iterator.next();
            try {
                // An endpoint that cannot form a URL is logged and skipped.
                URL downloadUrl = ConnectionUrls.toUrl(endpoint);
                this.startDownload(downloadUrl);
                boolean done = this.finished;
                if (flag) {
                    if (done) {
                        return;
                    }
                    this.notifyListeners(this.url);
                    return;
                }
                // finished was set by TaskCallback.onComplete if this attempt succeeded, and that
                // ends the loop.
                if (done) {
                    break;
                }
            }
            catch (MalformedURLException malformedUrlException) {
                Log.logException(malformedUrlException);
                if (flag) {
                    this.notifyListeners(this.url);
                    return;
                }
            }
        }
        if (!flag && this.finished) {
            return;
        }
        // Reached when no endpoint finished; listeners still get a final status, now marked
        // finished, for the original URL.
        this.notifyListeners(this.url);
    }

    /**
     * Package-level accessors used by TaskCallback and TaskStatus.
     */
    static RemoteFile getSource(DownloadTask task) {
        return task.source;
    }

    static long getBytesTotal(DownloadTask task) {
        return task.bytesTotal;
    }

    static long setBytesDone(DownloadTask task, long value) {
        task.bytesDone = value;
        return value;
    }

    static DownloadStatus newInfo(DownloadTask task, URL downloadUrl) {
        return task.createInfo(downloadUrl);
    }

    static long setBytesTotal(DownloadTask task, long value) {
        task.bytesTotal = value;
        return value;
    }

    static void notifyListenersOf(DownloadTask task, URL downloadUrl) {
        task.notifyListeners(downloadUrl);
    }

    static boolean isFinished(DownloadTask task) {
        return task.finished;
    }

    static File getTarget(DownloadTask task) {
        return task.target;
    }

    static long getBytesDone(DownloadTask task) {
        return task.bytesDone;
    }
}
