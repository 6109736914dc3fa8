/*
 * Runs on the Swing event thread and installs a class loader as that thread's context loader.
 */
package obtator.download.util;

import javax.swing.UIManager;

final class ContextLoaderSetter implements Runnable {
    final ClassLoader loader;

    ContextLoaderSetter(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    @Override
    public void run() {
        Thread.currentThread().setContextClassLoader(this.loader);
        // UIDefaults looks up this key when it loads look-and-feel UI delegate classes.
        UIManager.getDefaults().put("ClassLoader", this.loader);
    }
}
