/*
 * Keeps the list of remote files an application needs, works out which ones are absent or stale on
 * disk, and builds a class loader over their local copies. Each addFile call wraps a path in a
 * RemoteFileEntry, which reads the directory, extension and base URL back from this manager
 * through the static accessors at the end. getOrCreateClassLoader does not check that the local
 * files exist, and it caches its loader until addFile or resetClassLoader clears it.
 * createClassLoader also installs the loader on the Swing event thread and on threads whose names
 * start with JTS.
 */
package obtator.download.util;

import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import obtator.jclient.context.ApplicationContext;
import obtator.jclient.login.LoginContext;
import obtator.jclient.login.LoginOptions;
import obtator.jutils.FileUtils;
import obtator.jutils.Log;
import obtator.jutils.RuntimeSwitches;

public class DownloadManager {
    private static final String DAT_DIR = "dat";
    private static final String JARS_DIR = "jars";
    /**
     * Local folder for downloads: jars under the login context's base directory, or a relative
     * jars folder when no LoginContext is available.
     */
    private final File dir;
    /**
     * Set to dat on both constructor paths; RemoteFileEntry uses it as the extension of every
     * local file.
     */
    private final String datDirName;
    private final ArrayList<RemoteFileEntry> files;
    private final URL url;
    /**
     * Cached loader over the local copies; null means it is rebuilt on the next
     * getOrCreateClassLoader call.
     */
    private ClassLoader classLoader;
    public static boolean flag;

    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    public DownloadManager(URL baseUrl) {
        boolean flagSet = flag;
        this.files = new ArrayList<>();
        ApplicationContext context = RuntimeSwitches.getContext();
        if (!flagSet) {
            if (context instanceof LoginContext) {
                LoginContext loginContext = (LoginContext) context;
                File jarsDir = new File(loginContext.getBaseDirectory(), JARS_DIR);
                if (!flagSet) {
                    this.dir = jarsDir;
                    this.datDirName = DAT_DIR;
                    this.url = baseUrl;
                    return;
                }
            }
            Log.info("ObtaTorInfo did not get a valid application context");
        }
        this.dir = new File(JARS_DIR);
        this.datDirName = DAT_DIR;
        this.url = baseUrl;
    }

    public void addFile(String path, boolean useLocalTime) {
        // Drops the cached loader so that the next getOrCreateClassLoader includes the new file.
        this.classLoader = null;
        this.files.add(new RemoteFileEntry(this, path, useLocalTime));
    }

    public boolean hasMissingFiles() {
        int count = this.getMissingFiles().size();
        if (!flag) {
            // Collapses the count to 0 or 1 so that the low-bit test below means non-empty; for
            // example, three missing files give 1 and so true.
            count = count == 0 ? 0 : 1;
        }
        return (count & 1) != 0;
    }

    public List<RemoteFile> getFiles() {
        ArrayList fileList = this.files;
        if (flag) return fileList;
        if (this.files != null) return new ArrayList<RemoteFile>(this.files);
        return new ArrayList();
    }

    // Files that are absent locally or whose local size differs from the known remote size.
    public List<RemoteFile> getMissingFiles() {
        boolean flagSet = flag;
        ArrayList<RemoteFile> missing = new ArrayList<RemoteFile>();
        Iterator<RemoteFileEntry> iterator = this.files.iterator();
        while (iterator.hasNext()) {
            RemoteFileEntry entry = iterator.next();
            // getLocalFile may fetch remote metadata first, because the local name depends on the
            // modification time.
            File file = entry.getLocalFile();
            if (flagSet) return missing;
            int state = 1;
            if (file.exists()) {
                long remoteSize = entry.getSize();
                long localSize = file.length();
                // A remote size of zero or below (-1 is the entry's initial value) leaves nothing
                // to compare, so an existing file is accepted as it is.
                state = remoteSize < 0L ? -1 : (remoteSize == 0L ? 0 : 1);
                if (state <= 0) continue;
                // Only an exact size match keeps the file; for example, remote 1000 with local 600
                // or with local 1200 both end up in the list.
                state = remoteSize < localSize ? -1 : (remoteSize == localSize ? 0 : 1);
            }
            if (state == 0) continue;
            missing.add(entry);
        }
        return missing;
    }

    public void printListing(PrintStream printStream) {
        boolean flagSet = flag;
        try {
            printStream.println("Listing of: " + this.dir);
            FileUtils.listDirectory(printStream, this.dir);
            Iterator<RemoteFileEntry> iterator = this.files.iterator();
            while (iterator.hasNext()) {
                RemoteFileEntry entry = iterator.next();
                File file = entry.getLocalFile();
                if (flagSet) return;
                if (!file.exists()) {
                    printStream.println("  Local file " + file + " does not exist");
                    continue;
                }
                long remoteSize = entry.getSize();
                long localSize = file.length();
                int state = remoteSize < 0L ? -1 : (remoteSize == 0L ? 0 : 1);
                if (state <= 0) continue;
                state = remoteSize < localSize ? -1 : (remoteSize == localSize ? 0 : 1);
                if (state == 0) continue;
                printStream.println("  Local file " + file + " exists but has wrong size, local=" + localSize + ", remote=" + remoteSize);
            }
        }
        catch (Throwable throwable) {
            Log.logException(throwable);
        }
    }

    public void resetClassLoader() {
        this.classLoader = null;
    }

    public boolean isClassLoaderCreated() {
        return this.classLoader != null;
    }

    public ClassLoader getOrCreateClassLoader() {
        if (this.classLoader == null) {
            // One URL per entry in addFile order, which is also the loader's search order; an
            // entry whose path cannot become a URL is logged and left out.
            ArrayList<URL> urlList = new ArrayList<URL>();
            Iterator<RemoteFileEntry> iterator = this.files.iterator();
            while (iterator.hasNext()) {
                RemoteFile file = iterator.next();
                try {
                    urlList.add(file.getLocalFile().toURI().toURL());
                }
                catch (MalformedURLException malformedUrlException) {
                    Log.logException(malformedUrlException);
                }
            }
            URL[] urls = urlList.toArray(new URL[urlList.size()]);
            this.classLoader = DownloadManager.createClassLoader(urls);
        }
        return this.classLoader;
    }

    public static ClassLoader createClassLoader(URL[] urls) {
        ClassLoader classLoader = DownloadManager.newClassLoader(urls);
        DownloadManager.setContextLoader(classLoader);
        DownloadManager.setJtsThreadLoaders(classLoader);
        return classLoader;
    }

    public static void setThreadName(String name) {
        Thread.currentThread().setName(name);
        try {
            // Changes the default for every URLConnection created afterwards in this JVM, not just
            // for this thread.
            URLConnection.setDefaultAllowUserInteraction(false);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    private static ClassLoader newClassLoader(URL[] urls) {
        try {
            // The security manager is cleared before the loader is built; if that is refused, the
            // refusal is logged and construction continues.
            System.setSecurityManager(null);
        }
        catch (Exception exception) {
            Log.error("Unable to set security manager for TWS", exception);
        }
        // The caller's context loader becomes the parent; for URLClassLoader this means classes
        // the parent can see resolve through it first.
        ClassLoader parent = Thread.currentThread().getContextClassLoader();
        if (LoginOptions.isCustomLoaderEnabled()) {
            return new LaunchClassLoader(urls, parent);
        }
        return new URLClassLoader(urls, parent);
    }

    private static void setContextLoader(ClassLoader classLoader) {
        try {
            // invokeAndWait would throw on the event thread itself, so the loader is set directly
            // there.
            if (SwingUtilities.isEventDispatchThread()) {
                Thread.currentThread().setContextClassLoader(classLoader);
                return;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
        try {
            // Blocks until the event thread has run the setter; an interruption or a failure
            // inside the setter is logged and otherwise ignored.
            SwingUtilities.invokeAndWait(new ContextLoaderSetter(classLoader));
            return;
        }
        catch (Exception exception) {
            Log.logException(exception);
            return;
        }
    }

    private static void setJtsThreadLoaders(ClassLoader classLoader) {
        ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
        // activeCount is only an estimate, so five spare slots leave room for threads started in
        // the meantime; enumerate drops any threads that do not fit.
        int capacity = threadGroup.activeCount() + 5;
        Thread[] threadArray = new Thread[capacity];
        int count = threadGroup.enumerate(threadArray);
        while (count > threadArray.length) {
            threadArray = new Thread[capacity += 5];
            count = threadGroup.enumerate(threadArray);
        }
        for (int index = 0; index < count; ++index) {
            Thread thread = threadArray[index];
            // Only threads whose names start with JTS get the new loader; all other threads keep
            // theirs.
            if (!thread.getName().startsWith("JTS")) continue;
            thread.setContextClassLoader(classLoader);
        }
    }

    /**
     * Static accessors that RemoteFileEntry uses to read this manager's settings.
     */
    static File getDir(DownloadManager manager) {
        return manager.dir;
    }

    static String getDatDirName(DownloadManager manager) {
        return manager.datDirName;
    }

    static URL getUrl(DownloadManager manager) {
        return manager.url;
    }

}
