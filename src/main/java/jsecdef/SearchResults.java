package jsecdef;

import java.util.ArrayList;

import jclient.Instrument;

/**
 * The instruments a contract search found.
 */
public class SearchResults extends ArrayList<SearchResult> {

    public Instrument getFirst() {
        return isEmpty() ? null : get(0).getDetails();
    }

    /** Asks the callback whether the signed-in user may see these results; true when none is refused. */
    public boolean checkAccess(jclient.selectmenu.PermissionCallback callback) {
        for (SearchResult result : this) {
            if (!callback.allows(result)) {
                return false;
            }
        }
        return true;
    }
}
