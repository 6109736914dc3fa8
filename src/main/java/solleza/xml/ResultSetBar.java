/*
 * A ResultSet subclass that adds no members, so only its class sets it apart.
 */
package solleza.xml;

public class ResultSetBar extends ResultSet {
}
