package veldaren.wintab;

/**
 * Told when a tab's state changes.
 */
public interface StateListener {

    void stateChanged(StateEvent state);
}
