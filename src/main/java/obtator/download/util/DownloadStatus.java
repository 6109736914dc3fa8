/*
 * Reports one download's target file, source URL, finished flag and byte counts.
 */
package obtator.download.util;

import java.io.File;
import java.net.URL;

public interface DownloadStatus {
    boolean isFinished();

    File getFile();

    URL getUrl();

    long getBytesDone();

    long getBytesTotal();
}
