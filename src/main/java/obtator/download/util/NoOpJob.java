/*
 * A job that does nothing when run or cancelled.
 */
package obtator.download.util;

class NoOpJob implements DownloadJob {
    final DownloadScheduler owner;

    private NoOpJob(DownloadScheduler scheduler) {
        this.owner = scheduler;
    }

    @Override
    public void run() {
    }

    @Override
    public void cancel() {
    }

    /**
     * Delegates to the private constructor and ignores the marker argument.
     */
    NoOpJob(DownloadScheduler scheduler, ConstructorMarker marker) {
        this(scheduler);
    }
}
