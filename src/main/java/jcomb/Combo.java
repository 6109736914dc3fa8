package jcomb;

/**
 * A combo contract, as its description tooltip sees it.
 */
public interface Combo {

    /** True when the server described the combo. */
    boolean hasDescription();
}
