package solleza.xml;

/** The time of the earliest data the server holds for the instrument. */
public class ResultSetHeadTimeStamp extends ResultSet {

    /**
     * Null until a value is set; held as text, not parsed to a time.
     */
    private String headTimeStamp;

    public String getHeadTimeStamp() {
        return headTimeStamp;
    }
}
