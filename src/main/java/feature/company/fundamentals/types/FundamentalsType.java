package feature.company.fundamentals.types;

import java.util.Arrays;

/**
 * A kind of fundamentals data (summary, statements, consensus); a logic's type also carries the
 * lines it currently shows.
 */
public class FundamentalsType {

    /**
     * The shared constants carry no lines; withLines makes copies that still equal them.
     */
    public static final FundamentalsType SUMMARY = new FundamentalsType("SUMMARY");
    public static final FundamentalsType DATA = new FundamentalsType("DATA");
    public static final FundamentalsType CONSENSUS = new FundamentalsType("CONSENSUS");

    private final String code;
    private final FundamentalsLine[] lines;

    public FundamentalsType(String code) {
        // An empty array, so getLines never returns null for a type made this way.
        this(code, new FundamentalsLine[0]);
    }

    public FundamentalsType(String code, FundamentalsLine[] lines) {
        this.code = code;
        this.lines = lines;
    }

    public String getCode() {
        return code;
    }

    public FundamentalsLine[] getLines() {
        // The array itself is returned, so changes to it show through.
        return lines;
    }

    /**
     * A copy of this type carrying the given lines.
     */
    public FundamentalsType withLines(FundamentalsLine[] newLines) {
        return new FundamentalsType(code, newLines);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the code, so types with different lines are equal and a map
        // keyed by SUMMARY matches any copy.
        return o instanceof FundamentalsType && ((FundamentalsType) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code + Arrays.toString(lines);
    }
}
