/*
 * Describes one file of a DownloadManager: its path relative to the manager's base URL, its remote
 * size and modification time, and the local file it maps to. refresh fetches the remote metadata
 * lazily on the first getSize, getModified or getLocalFile call. The local name is derived from
 * that metadata, so the first of these calls may go to the network.
 */
package obtator.download.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import obtator.jutils.FileUtils;
import obtator.jutils.Log;
import obtator.jutils.RemoteFileInfo;
import obtator.jutils.RemoteFiles;

class RemoteFileEntry implements RemoteFile {
    private final String path;
    private final String fileName;
    /**
     * Remote modification time, or the current time when useLocalTime is set; zero until fetched.
     */
    private long modified;
    /**
     * -1 until refresh has fetched the remote length.
     */
    private long size;
    /**
     * Set before the fetch, so a fetch that fails or returns nothing is not repeated without
     * force.
     */
    private boolean checked;
    private File localFile;
    private final boolean useLocalTime;
    final DownloadManager parent;

    @Override
    public String getName() {
        return this.fileName;
    }

    @Override
    public File getDirectory() {
        return DownloadManager.getDir(this.parent);
    }

    @Override
    public String getExtension() {
        // Returns the manager's dat name, which getLocalFile uses as the extension of the local
        // copy.
        return DownloadManager.getDatDirName(this.parent);
    }

    @Override
    public long getSize() {
        this.refresh(false);
        return this.size;
    }

    @Override
    public long getModified() {
        this.refresh(false);
        return this.modified;
    }

    public RemoteFileEntry(DownloadManager manager, String path, boolean useLocalTime) {
        this.parent = manager;
        this.path = path;
        this.fileName = new File(path).getName();
        this.size = -1L;
        this.useLocalTime = useLocalTime;
    }

    @Override
    public File getLocalFile() {
        boolean flagSet = DownloadManager.flag;
        File file = this.localFile;
        if (flagSet) return file;
        if (this.localFile != null) return this.localFile;
        this.refresh(false);
        String name = this.fileName;
        String extension = this.getExtension();
        String result = name;
        // A known modification time is appended to the base name after an underscore, so a newer
        // remote version maps to a different local file.
        if (this.modified > 0L) {
            result = FileUtils.getBaseName(name);
            result = FileUtils.setBaseName(name, result + "_" + this.modified);
        }
        if (!flagSet && extension != null) {
            result = FileUtils.setExtension(result, extension);
        }
        // Cached, so the local name stays fixed for this entry even if its metadata changes later.
        this.localFile = new File(this.getDirectory(), result);
        return this.localFile;
    }

    @Override
    public URL getRemoteUrl() {
        try {
            return RemoteFiles.resolve(DownloadManager.getUrl(this.parent), this.path);
        }
        catch (MalformedURLException malformedUrlException) {
            Log.logException(malformedUrlException);
            return null;
        }
    }

    // Reads modification time and size from the remote file unless they are known or were already fetched.
    private void refresh(boolean force) {
        boolean flagSet = DownloadManager.flag;
        if (flagSet) {
            if (this.modified != 0L) return;
        } else {
            // When both values are already known, no fetch is needed. Every call in this class
            // passes false, so otherwise the remote is asked at most once per entry.
            if (this.modified > 0L && this.size > 0L) return;
            if (!force && this.checked) return;
        }
        this.checked = true;
        RemoteFileInfo info = RemoteFiles.fetchInfo(this.getRemoteUrl());
        // With useLocalTime, the time of the fetch replaces the remote time, so each new entry
        // gets a new local file name.
        this.modified = this.useLocalTime ? System.currentTimeMillis() : info.getLastModified();
        this.size = info.getLength();
    }

    @Override
    public String toString() {
        // Calling toString can trigger the remote fetch.
        String text = "LocalFile:" + this.getLocalFile() + ", RemoteFile:" + this.getRemoteUrl();
        String withModified = text + ", Modified:" + this.getModified();
        return withModified + ", Size:" + this.getSize();
    }

}
