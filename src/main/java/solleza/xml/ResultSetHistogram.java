package solleza.xml;

/** Volume at each price over the range asked; each event is a bar whose close is the price. */
public class ResultSetHistogram extends ResultSet {
}
