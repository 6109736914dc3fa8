/*
 * Streams a URL into a ".part" file next to the target, then moves that file over the target.
 * Along the way it tells a callback the announced length, the running byte count and the outcome.
 * cancel() may come from another thread: the volatile flag is checked after each read, so a
 * cancelled download fails with an IOException. In that case the partial file is deleted and the
 * callback receives the error.
 */
package obtator.download.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies one URL into a file: the data goes to a temporary file next to the target, which
 * replaces the target when all has come.
 */
class FileDownloader {
    private final int timeoutMillis;
    private volatile boolean cancelled;

    FileDownloader(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    void cancel() {
        cancelled = true;
    }

    void download(File target, URL url, DownloadCallback callback) throws IOException {
        File parent = target.getAbsoluteFile().getParentFile();
        // The result of mkdirs is not checked; a folder that cannot be made shows up later as an
        // IOException when the part file is opened.
        parent.mkdirs();
        // Writing beside the target keeps the final move within one folder; for example, lib.jar
        // downloads as lib.jar.part.
        File part = new File(parent, target.getName() + ".part");
        try {
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                // Passes the length the server announced, or -1 when it is unknown.
                callback.shouldContinue(connection.getContentLengthLong());
                DataChunk chunk = new DataChunk(65536, 0, null);
                byte[] buffer = chunk.getData();
                long done = 0;
                // The loop ends at end of stream, where read returns -1; each read may block for
                // up to the read timeout.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (cancelled) {
                        throw new IOException("Download cancelled: " + url);
                    }
                    out.write(buffer, 0, n);
                    // done is the running total: after reads of 65536 and 1000 bytes, onProgress
                    // gets 66536.
                    done += n;
                    callback.onProgress(done);
                }
            }
            // Runs only after both streams have closed, so every byte is flushed before the target
            // is replaced.
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Removes any partial data, then reports the error before rethrowing it, so the
            // callback also hears of failures.
            part.delete();
            callback.onComplete(e);
            throw e;
        }
        callback.onComplete(null);
    }
}
