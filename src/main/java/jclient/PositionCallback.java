package jclient;

/**
 * Told of positions, by id.
 */
public interface PositionCallback {
    /**
     * Only the position's id is passed, no position object.
     */
    void onPosition(long positionId);
}
