package obtator.jutils;

/**
 * Something that happened at a source, handed to listeners.
 */
public class Event {

    private final Object source;

    public Event(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
