package solleza.xml;

/** The id the server gives a live subscription. */
public class ResultSetTickerId extends ResultSet {

    /**
     * Null until a value is set; held as text, not as a number.
     */
    private String tickerId;

    public String getTickerId() {
        return tickerId;
    }
}
