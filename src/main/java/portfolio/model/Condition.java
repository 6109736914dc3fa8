package portfolio.model;

/**
 * A condition a step checks before going on.
 */
interface Condition {
    /**
     * True lets the step go on.
     */
    boolean isMet();
}
