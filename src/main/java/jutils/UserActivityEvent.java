package jutils;

/** Something the user did with the mouse. */
public class UserActivityEvent {

    public final java.awt.event.MouseEvent mouseEvent;
    /**
     * True for a click; false for other mouse activity.
     */
    public final boolean clicked;

    public UserActivityEvent(java.awt.event.MouseEvent mouseEvent, boolean clicked) {
        this.mouseEvent = mouseEvent;
        this.clicked = clicked;
    }
}
