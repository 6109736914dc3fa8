package jutils;

public class UserActivityEvent {

    public UserActivityEvent() {
    }

    public UserActivityEvent(java.awt.event.MouseEvent arg0, boolean arg1) {
    }
}
