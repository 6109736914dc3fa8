package obtator.download.util;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Class loader over the downloaded files, used when the custom loader option is on.
 */
public class LaunchClassLoader extends URLClassLoader {
    /**
     * As with any URLClassLoader, the parent is asked before the given URLs.
     */
    public LaunchClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }
}
