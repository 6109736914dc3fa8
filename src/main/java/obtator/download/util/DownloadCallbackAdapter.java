/*
 * Supplies empty callbacks so that subclasses override only what they need; shouldContinue answers
 * false unless overridden.
 */
package obtator.download.util;

public class DownloadCallbackAdapter implements DownloadCallback {
    @Override
    public void onProgress(long bytes) {
    }

    @Override
    public boolean shouldContinue(long bytes) {
        return false;
    }

    @Override
    public void onComplete(Exception exception) {
    }
}
