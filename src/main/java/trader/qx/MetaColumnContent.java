package trader.qx;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved content of one column of a quote matrix: its values from top to bottom.
 */
public class MetaColumnContent {

    /**
     * Never null; callers add values to the returned list directly.
     */
    private final List<String> values = new ArrayList<String>();

    public List<String> getValues() {
        return values;
    }
}
