package obtator.download.util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads the missing files of a {@link DownloadManager} one after the other, each from its URL
 * or the backup endpoints, and tells its listeners how far it is.
 */
public class DownloadScheduler {
    private final DownloadManager manager;
    private final int timeoutMillis;
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
    /**
     * Keyed by local file so a later result replaces an earlier one; insertion order keeps the
     * first-seen order of files.
     */
    private final LinkedHashMap<File, RemoteFile> results = new LinkedHashMap<File, RemoteFile>();
    /**
     * Never null: a no-op job stands in between downloads, so cancel always has a job to call.
     */
    private volatile DownloadJob current = new NoOpJob(this, null);
    private volatile boolean cancelled;

    public DownloadScheduler(DownloadManager manager, int timeoutMillis) {
        this.manager = manager;
        this.timeoutMillis = timeoutMillis;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /** Downloads the files missing now and returns those that could not be had. */
    public List<RemoteFile> downloadAll() {
        List<RemoteFile> missing = manager.getMissingFiles();
        // cancelled is checked before each file, so a cancel stops the running job and skips the
        // rest.
        for (int i = 0; i < missing.size() && !cancelled; i++) {
            current = new DownloadTask(this, missing.get(i));
            current.run();
            for (DownloadListener listener : listeners) {
                // Integer percent after each file: with 3 files, 33, 66, then 100. The loop does
                // not run when no files are missing, so there is no division by zero.
                listener.valueChanged((i + 1) * 100 / missing.size());
            }
        }
        current = new NoOpJob(this, null);
        // Runs once after the loop, whether or not it was cancelled.
        manager.resetClassLoader();
        List<RemoteFile> failed = new ArrayList<RemoteFile>();
        // Results are kept across calls, so a failure from an earlier call counts too unless a
        // later result replaced it.
        for (RemoteFile file : results.values()) {
            if (file instanceof FailedFile) {
                failed.add(file);
            }
        }
        return failed;
    }

    public void cancel() {
        cancelled = true;
        // The flag is set first, so the loop sees it before starting another file.
        current.cancel();
    }

    static int getDownloadSettings(DownloadScheduler scheduler) {
        return scheduler.timeoutMillis;
    }

    /** The last result for a local file counts: a success from a backup replaces a failure. */
    static void fileFinished(DownloadScheduler scheduler, RemoteFile file) {
        synchronized (scheduler.results) {
            scheduler.results.put(file.getLocalFile(), file);
        }
    }

    static List<DownloadListener> getListeners(DownloadScheduler scheduler) {
        return scheduler.listeners;
    }
}
