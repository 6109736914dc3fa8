package solleza.xml;

import java.util.ArrayList;

/** The events of one result set, in the order sent. */
public class Events extends ArrayList<Event> {
}
