package solleza.xml;

/** Which way a query walks its range. */
public enum QueryOrientation {
    /**
     * Query uses NORMAL when given null.
     */
    NORMAL, REVERSE, FORWARD, BACKWARD
}
