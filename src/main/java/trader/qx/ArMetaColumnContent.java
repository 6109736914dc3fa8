package trader.qx;

import java.util.ArrayList;

/**
 * The saved columns of a quote matrix.
 */
public class ArMetaColumnContent extends ArrayList<MetaColumnContent> {
}
