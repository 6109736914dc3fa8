package feature.company.fundamentals.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The formats of scaled values: the smaller the value, the more decimals.
 */
final class NumberFormats {

    private NumberFormats() {
    }

    static NumberFormat forSmallValues() {
        // Each call returns a new instance, because a DecimalFormat is mutable and not
        // thread-safe.
        return new TrimmedDecimalFormat(new DecimalFormat("#,##0.0000"), false);
    }

    static NumberFormat forMediumValues() {
        // One decimal, half-even rounding: 1234.56 is shown as "1,234.6".
        return new DecimalFormat("#,##0.0");
    }

    static NumberFormat forLargeValues() {
        // No decimals: 1234.56 is shown as "1,235".
        return new DecimalFormat("#,##0");
    }
}
