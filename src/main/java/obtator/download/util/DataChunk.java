/*
 * Holds a byte buffer together with a capacity and a used length.
 */
package obtator.download.util;

public class DataChunk {
    private final int capacity;
    private int length;
    private final byte[] data;

    public int getCapacity() {
        return this.capacity;
    }

    public int getLength() {
        return this.length;
    }

    public byte[] getData() {
        return this.data;
    }

    public DataChunk(int capacity, int length, byte[] buffer) {
        byte[] chosen;
        this.capacity = capacity;
        int size = length;
        // With no buffer given, a 64 KiB array is allocated. A supplied buffer is kept as it is,
        // and capacity is stored without being checked against the buffer's size, so callers must
        // keep the two consistent.
        if (!DownloadManager.flag) {
            this.length = size;
            if (buffer != null) {
                chosen = buffer;
                this.data = chosen;
                return;
            }
            size = 65536;
        }
        chosen = new byte[size];
        this.data = chosen;
    }
}
