/*
 * Wraps a remote file and forwards every getter to it unchanged, so a failed download still
 * reports the wrapped file's name, location, size, time and URLs.
 */
package obtator.download.util;

import java.io.File;
import java.net.URL;

/**
 * A remote file whose download failed.
 */
class FailedFile implements RemoteFile {
    /**
     * The file that every getter reads from; it is fixed at construction.
     */
    private final RemoteFile file;

    FailedFile(RemoteFile file) {
        this.file = file;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public File getDirectory() {
        return file.getDirectory();
    }

    @Override
    public String getExtension() {
        return file.getExtension();
    }

    @Override
    public long getSize() {
        return file.getSize();
    }

    @Override
    public long getModified() {
        return file.getModified();
    }

    @Override
    public File getLocalFile() {
        return file.getLocalFile();
    }

    @Override
    public URL getRemoteUrl() {
        return file.getRemoteUrl();
    }
}
