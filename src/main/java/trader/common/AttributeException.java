package trader.common;

/**
 * An attribute's value was refused; the details tell why, the location where it was typed.
 */
public class AttributeException extends Exception {

    /**
     * Null until setLocation; the constructor never sets it.
     */
    private Object location;

    public AttributeException(String details) {
        super(details);
    }

    /**
     * The same text as getMessage.
     */
    public String getDetails() {
        return getMessage();
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public Object getLocation() {
        return location;
    }
}
