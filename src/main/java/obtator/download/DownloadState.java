package obtator.download;

/**
 * State shared by the download helpers.
 */
final class DownloadState {
    /**
     * Static and not volatile: one value per class loader, with no visibility guarantee between
     * threads.
     */
    static int level;

    private DownloadState() {
    }
}
