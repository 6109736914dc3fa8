package obtator.download.util;

import java.io.File;
import java.net.URL;

/**
 * A file of the program on the file server and where it is kept locally.
 */
public interface RemoteFile {
    String getName();

    File getDirectory();

    String getExtension();

    long getSize();

    long getModified();

    File getLocalFile();

    URL getRemoteUrl();
}
