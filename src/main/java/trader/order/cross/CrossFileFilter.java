/*
 * Filename filter whose result depends on the static CrossOrdersDialog.flag. At zero a name passes
 * only if it starts with "cross.", ends with ".xml" and contains the FileNameMarker text after its
 * first character. At any other value only the "cross." prefix is checked.
 */
package trader.order.cross;

import java.io.File;
import java.io.FilenameFilter;

import obtator.jutils.FileNameMarker;

// filter for only xml files of a certain format
class CrossFileFilter implements FilenameFilter
{
    CrossFileFilter(CrossOrdersDialog group) { this.group = group; }
    
    final CrossOrdersDialog group;

    public boolean accept(File file, String name)
    {
        int flag = CrossOrdersDialog.flag;
        int i = name.startsWith("cross.") ? 1 : 0;
        if (flag == 0) {
            if (i == 0) return false;
            i = name.endsWith(".xml") ? 1 : 0;
        }
        if (flag == 0) {
            if (i == 0) return false;
            // From here i holds a position, not a 0/1 result, so both -1 (marker absent) and 0 end
            // in rejection; "cross.a.xml" without the marker gives -1 and returns false.
            i = name.indexOf(FileNameMarker.get());
        }
        if (flag != 0) return (i & 1) != 0;
        if (i > 0) return true;
        return false;
    }
}
