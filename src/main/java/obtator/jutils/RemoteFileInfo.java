package obtator.jutils;

/**
 * Modification time and length of a remote file (0 and -1 when unknown).
 */
public class RemoteFileInfo {
    private final long lastModified;
    /**
     * -1, as URLConnection reports an unknown length.
     */
    private final long length;

    public RemoteFileInfo(long lastModified, long length) {
        this.lastModified = lastModified;
        this.length = length;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getLength() {
        return length;
    }
}
