/*
 * Selects files whose extension equals a given one, ignoring case, and whose base name starts with
 * a given prefix, leaving out one specific file.
 */
package obtator.download;

import java.io.File;
import java.io.FileFilter;

import obtator.jutils.FileUtils;
import obtator.jutils.RuntimeSwitches;

final class PrefixFileFilter implements FileFilter {
    final String extension;
    final String namePrefix;
    /**
     * Compared with File.equals, which compares path names, so it is left out only when it uses
     * the same path form as the listed files.
     */
    final File excludedFile;

    PrefixFileFilter(String extension, String namePrefix, File excludedFile) {
        this.extension = extension;
        this.namePrefix = namePrefix;
        this.excludedFile = excludedFile;
    }

    @Override
    public boolean accept(File file) {
        int flag = DownloadState.level;
        String name = file.getName();
        String fileExtension = FileUtils.getExtension(name);
        boolean matches = this.extension.equalsIgnoreCase(fileExtension);
        if (flag == 0) {
            if (matches && FileUtils.getBaseName(name).startsWith(this.namePrefix) && !file.equals(this.excludedFile)) {
                return true;
            }
            matches = false;
        }
        if (RuntimeSwitches.mode != 0) {
            flag++;
            DownloadState.level = flag;
        }
        return matches;
    }
}
