package trader.common.tag;

/**
 * A tag shown as the label of a value or column.
 */
public interface Label extends Tag {
}
