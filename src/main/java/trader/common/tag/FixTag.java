package trader.common.tag;

/**
 * The label of a value written under a FIX tag.
 */
public interface FixTag extends Label {
}
