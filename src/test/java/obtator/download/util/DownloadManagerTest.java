/*
 * Checks that DownloadManager treats local files as missing when they are absent or differ in size
 * from the served copy, that DownloadScheduler fetches them, and that the results then load
 * through the manager's class loader. It also checks that a download switches to a host named in
 * the obtator.backupHosts property when the main URL refuses connections. Before each test, serve
 * builds a fresh folder of served files and starts an HTTP server on a free port. After each test,
 * stop clears the global state (server, RuntimeSwitches context, system property) so that no test
 * leaks into the next.
 */
package obtator.download.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import obtator.jclient.login.LoginContext;
import obtator.jutils.RuntimeSwitches;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class DownloadManagerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private HttpServer server;
    private File served;

    @Before
    public void serve() throws Exception {
        served = temp.newFolder("served");
        // The jar holds one entry, hello.txt, so the class-loader check at the end of the first
        // test has a resource to find.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(served, "lib.jar")))) {
            jar.putNextEntry(new ZipEntry("hello.txt"));
            jar.write("hello".getBytes());
        }
        // Served sizes are 10 and 5 bytes; the first test writes local copies of 3 and 5 bytes, so
        // only data.bin has the wrong size.
        Files.write(new File(served, "data.bin").toPath(), new byte[10]);
        Files.write(new File(served, "same.bin").toPath(), new byte[5]);
        // Port 0 lets the OS choose a free port; the tests read it back from server.getAddress().
        server = standin.FileServer.start(served, 0);
        RuntimeSwitches.setContext(new LoginContext(temp.newFolder("local")));
    }

    @After
    public void stop() {
        server.stop(0);
        RuntimeSwitches.setContext(null);
        // Only the fallback test sets this property; clearing it keeps the backup host out of
        // later tests.
        System.clearProperty("obtator.backupHosts");
    }

    @Test
    public void downloadsMissingAndWrongSizeFilesAndLoadsThem() throws Exception {
        DownloadManager manager = new DownloadManager(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
        manager.addFile("lib.jar", false);
        manager.addFile("data.bin", false);
        manager.addFile("same.bin", false);
        // The test relies on getFiles keeping the order of addFile: index 1 is data.bin and index
        // 2 is same.bin.
        File wrongSize = manager.getFiles().get(1).getLocalFile();
        File rightSize = manager.getFiles().get(2).getLocalFile();
        // The parent folder is created first because nothing has been written under the local
        // folder yet.
        wrongSize.getParentFile().mkdirs();
        Files.write(wrongSize.toPath(), new byte[3]);
        Files.write(rightSize.toPath(), new byte[5]);

        // lib.jar is absent and data.bin has 3 bytes instead of 10, which makes 2; same.bin
        // matches at 5 bytes.
        assertEquals(2, manager.getMissingFiles().size());
        assertTrue(manager.hasMissingFiles());
        // The test takes an empty result from downloadAll to mean that every file arrived.
        assertTrue(new DownloadScheduler(manager, 5000).downloadAll().isEmpty());
        assertFalse(manager.hasMissingFiles());
        assertEquals(10, wrongSize.length());
        assertNotNull(manager.getOrCreateClassLoader().getResource("hello.txt"));
    }

    @Test
    public void downloadFallsBackToBackupEndpoint() throws Exception {
        int deadPort;
        // Binding port 0 and then closing the socket yields a port that is very likely unused, so
        // connections to it are refused and the manager must turn to the backup.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // The backup entry is given as host:port, without a scheme or path.
        System.setProperty("obtator.backupHosts", "127.0.0.1:" + server.getAddress().getPort());
        DownloadManager manager = new DownloadManager(new URL("http://127.0.0.1:" + deadPort + "/"));
        manager.addFile("data.bin", false);

        assertTrue(new DownloadScheduler(manager, 5000).downloadAll().isEmpty());
        assertArrayEquals(new byte[10], Files.readAllBytes(manager.getFiles().get(0).getLocalFile().toPath()));
    }
}
