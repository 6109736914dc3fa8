/*
 * Fix tag BLOCK with long name Block, and isBlock answers true.
 */
package syvivio;

/**
 * The Block order type.
 */
public class BlockOrderType extends NamedOrderType {

    public BlockOrderType() {
        super("BLOCK", "Block");
    }

    @Override
    public boolean isBlock() {
        return true;
    }
}
