/*
 * Splits and rebuilds file names at their last dot, and prints the contents of a folder.
 */
package obtator.jutils;

import java.io.File;
import java.io.PrintStream;

/**
 * File name helpers: "lib.jar" has base name "lib" and extension "jar".
 */
public class FileUtils {

    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // A name without a dot gives an empty extension; "a.tar.gz" gives "gz".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * setBaseName("lib.jar", "core") gives "core.jar"; a name without a dot becomes just the new
     * base name.
     */
    public static String setBaseName(String name, String baseName) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? baseName : baseName + name.substring(dot);
    }

    public static String setExtension(String name, String extension) {
        // A dot is always added: "README" with "txt" gives "README.txt", and "a.tar.gz" with "zip"
        // gives "a.tar.zip".
        return getBaseName(name) + "." + extension;
    }

    public static void listDirectory(PrintStream out, File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing path or a path that is not a folder.
        if (files == null) {
            out.println("  " + dir + " does not exist");
            return;
        }
        for (File file : files) {
            out.println("  " + file.getName() + " " + file.length());
        }
    }
}
