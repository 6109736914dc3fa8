package syvivio;

/**
 * The Quote order type.
 */
public class QuoteOrderType extends NamedOrderType {

    public QuoteOrderType() {
        // No flags are overridden; QUOTE is the code, name and short name.
        super("QUOTE", "Quote");
    }
}
