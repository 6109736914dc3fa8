package jutils;

/** The mouse resting over a component, as tooltips are asked for. */
public class HoverEvent {

    public final java.awt.event.MouseEvent mouseEvent;
    public final boolean clicked;

    public HoverEvent(java.awt.event.MouseEvent mouseEvent, boolean clicked) {
        this.mouseEvent = mouseEvent;
        this.clicked = clicked;
    }
}
