/*
 * Clears a list when one is given; null is ignored.
 */
package obtator.jutils;

import java.util.List;

public class ListUtils {

    public static void clear(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }
}
