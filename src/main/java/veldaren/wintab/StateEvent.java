package veldaren.wintab;

/**
 * A tab's state change: whether it is now the selected (shown) one.
 */
public class StateEvent {

    private final boolean selected;

    public StateEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
