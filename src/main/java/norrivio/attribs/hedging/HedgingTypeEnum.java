package norrivio.attribs.hedging;

import jcolumn.style.DecorationSpec;
import jcolumn.style.DecorationStyle;

/**
 * The hedges an order can be attached with: none, beta, delta or FX.
 */
public enum HedgingTypeEnum implements HedgingType {
    NONE(""), BETA("B"), DELTA("D"), FX("F"),
    /** The hedges the hedging service makes by rank: beta (first), currency (second), pair (third). */
    FIRST("1"), SECOND("2"), THIRD("3");

    /** The hedge of the id (its place in this list), or null. */
    public static HedgingTypeEnum fromId(int id) {
        // The id is the ordinal, so reordering or inserting constants changes what stored ids
        // mean. For example, 2 gives DELTA and 7 gives null.
        return id >= 0 && id < values().length ? values()[id] : null;
    }

    private final String mark;

    HedgingTypeEnum(String mark) {
        this.mark = mark;
    }

    @Override
    public DecorationSpec[] getDecoration() {
        // A new array on each call, so callers may change it.
        return new DecorationSpec[] {new DecorationSpec(mark, DecorationStyle.NORMAL)};
    }
}
