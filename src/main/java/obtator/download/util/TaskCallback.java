/*
 * Connects one FileDownloader attempt to its DownloadTask. Progress updates are stored on the task
 * and broadcast to the scheduler's listeners as a TaskStatus for the attempt's URL. Completion
 * decides whether the task counts as finished.
 */
package obtator.download.util;

import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.jutils.Log;

class TaskCallback extends DownloadCallbackAdapter {
    final URL url;
    final DownloadTask job;

    TaskCallback(DownloadTask task, URL downloadUrl) {
        this.job = task;
        this.url = downloadUrl;
    }

    @Override
    public void onProgress(long bytes) {
        boolean flag = DownloadManager.flag;
        // Stored before listeners run, so the status they read includes this count.
        DownloadTask.setBytesDone(this.job, bytes);
        DownloadStatus status = null;
        Iterator<DownloadListener> iterator = ((CopyOnWriteArrayList<DownloadListener>) DownloadScheduler.getListeners(this.job.owner)).iterator();
        do {
            if (!iterator.hasNext()) {
                return;
            }
            DownloadListener listener = iterator.next();
            if (!flag) {
                if (status == null) {
                    status = DownloadTask.newInfo(this.job, this.url);
                }
                listener.statusChanged(status);
            }
            if (!flag) continue;
            break;
        } while (true);
    }

    @Override
    public boolean shouldContinue(long bytes) {
        boolean flag = DownloadManager.flag;
        // Records the value as the task's total size and broadcasts a status; returns false in
        // every case.
        DownloadTask.setBytesTotal(this.job, bytes);
        DownloadStatus status = null;
        Iterator<DownloadListener> iterator = ((CopyOnWriteArrayList<DownloadListener>) DownloadScheduler.getListeners(this.job.owner)).iterator();
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            DownloadListener listener = iterator.next();
            if (!flag) {
                if (status == null) {
                    status = DownloadTask.newInfo(this.job, this.url);
                }
                listener.statusChanged(status);
            }
            if (!flag) continue;
            break;
        } while (true);
        return false;
    }

    @Override
    public void onComplete(Exception exception) {
        if (!DownloadManager.flag) {
            if (exception != null) {
                // A failed attempt is not reported, so finished stays false and DownloadTask.run
                // tries the next endpoint.
                return;
            }
            Log.info("Successfully downloaded: " + this.url);
            // The scheduler is told first, and notifyListenersOf then marks the task finished.
            DownloadScheduler.fileFinished(this.job.owner, DownloadTask.getSource(this.job));
        }
        DownloadTask.notifyListenersOf(this.job, this.url);
    }
}
