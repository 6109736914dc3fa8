package feature.market;

/**
 * A display of sizes that flashes on size changes.
 */
public interface ISizeDisplay {

    /**
     * The direction of the last size change.
     */
    enum UpdateType {
        /**
         * NONE also covers a missing value or one that did not change.
         */
        NONE, UP_TICK, DOWN_TICK
    }
}
