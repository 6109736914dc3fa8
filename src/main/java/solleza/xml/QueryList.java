package solleza.xml;

import java.util.ArrayList;

/** The queries one chart needs. */
public class QueryList extends ArrayList<Query> {
}
