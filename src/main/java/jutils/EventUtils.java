package jutils;

public class EventUtils {

    /** Marks the event handled; a null event is ignored. */
    public static void consume(java.awt.event.MouseEvent event) {
        if (event != null) {
            event.consume();
        }
    }
}
