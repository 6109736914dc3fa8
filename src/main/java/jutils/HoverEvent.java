package jutils;

public class HoverEvent {

    public HoverEvent() {
    }

    public HoverEvent(java.awt.event.MouseEvent arg0, boolean arg1) {
    }
}
