/*
 * Looks up display text for string keys. translate first checks a fixed table of texts. When the
 * key has no entry, it falls back to the key with each underscore turned into a space. get,
 * getString and a are further entry points that all end in translate, so every caller gets the
 * same lookup and the same fallback. The table is an immutable map built once when the class
 * initializes, and a null key gives null from every method.
 */
package ji18n;

/**
 * The program's texts by key.
 */
public class Language {

    /** The text for a key: its own text, else the key in words ("Font_Settings" gives "Font Settings"). */
    public static String translate(String key) {
        // The null check comes before the lookup because a map built with Map.ofEntries throws
        // NullPointerException on get(null). A null key therefore skips the table and reaches the
        // fallback as null.
        String text = key == null ? null : TEXTS.get(key);
        // A table entry wins over the fallback: "Show_Pos" gives "Show position", not "Show Pos".
        // A key missing from the table only has its underscores replaced, so "Unknown_Key_Name"
        // gives "Unknown Key Name", and a key with no underscore comes back unchanged. Other
        // characters such as digits or percent signs are kept as they are.
        return text != null ? text : key == null ? null : key.replace('_', ' ');
    }

    /** Texts that are not the key in words (the fundamentals' estimate and row names, tips, messages). */
    private static final java.util.Map<String, String> TEXTS = java.util.Map.ofEntries(
            java.util.Map.entry("E_EPS", "Earnings per share"), java.util.Map.entry("E_Revenue", "Revenue"),
            java.util.Map.entry("E_TargetPrice", "Target price"),
            java.util.Map.entry("O_Recommendation", "Mean recommendation"), java.util.Map.entry("O_Analysts", "Analysts"),
            java.util.Map.entry("Portfolio_Page_Txt", "Portfolio page"),
            java.util.Map.entry("Show_Pos", "Show position"),
            java.util.Map.entry("Unbalanced_Models_message", "These models are out of balance:"),
            java.util.Map.entry("No_Unbalanced_Models_message", "All models are balanced."),
            java.util.Map.entry("PercentSign", "%"),
            java.util.Map.entry("Column_Tip_8", "The lowest price a seller asks"),
            java.util.Map.entry("Column_Tip_9", "The size offered at the ask price"),
            java.util.Map.entry("Column_Tip_36", "Whether the order opens or closes a position"),
            java.util.Map.entry("Column_Tip_38", "The day's highest price"),
            java.util.Map.entry("Column_Tip_39", "The day's lowest price"),
            java.util.Map.entry("Column_Tip_43", "The origin of the order: customer or firm"),
            java.util.Map.entry("Column_Tip_48", "Whether the order is hidden from the market"),
            java.util.Map.entry("Column_Tip_55", "The close of the previous trading day"),
            java.util.Map.entry("Column_Tip_57", "The unrealized profit and loss of the position"),
            java.util.Map.entry("Change_Since_Open_Tip", "The last price less the day's opening price"),
            java.util.Map.entry("Clearing_Acct", "Clearing account"),
            java.util.Map.entry("Clearing_Acct_Tip", "The account the order clears through"),
            java.util.Map.entry("Column_Curr_Yield_Ask", "Current yield ask"),
            java.util.Map.entry("Column_Tip_Curr_Yield_Ask", "The bond's current yield at the ask price"),
            java.util.Map.entry("Column_Curr_Yield_Bid", "Current yield bid"),
            java.util.Map.entry("Column_Tip_Curr_Yield_Bid", "The bond's current yield at the bid price"),
            java.util.Map.entry("Column_Tip_Current_Price", "The contract's current price"),
            java.util.Map.entry("Column_Tip_In_Scan_Time", "How long the contract has been in the scan"),
            java.util.Map.entry("Column_Tip_Shareholder", "Whether a large shareholder holds the company"),
            java.util.Map.entry("Column_Yield_Ask", "Yield ask"),
            java.util.Map.entry("Column_Tip_Yield_Ask", "The bond's yield at the ask price"),
            java.util.Map.entry("Data_source_column_title", "Data source"),
            java.util.Map.entry("Data_source_column_tip", "Where the row's data comes from"),
            java.util.Map.entry("Impl_Ask", "Implied ask volatility"),
            java.util.Map.entry("Impl_Ask_Vol_Tip", "The volatility implied by the ask price"),
            java.util.Map.entry("Impl_Bid", "Implied bid volatility"),
            java.util.Map.entry("Impl_Bid_Vol_Tip", "The volatility implied by the bid price"),
            java.util.Map.entry("Is_Exchange_Listed_Tip", "Whether the contract is listed on an exchange"),
            java.util.Map.entry("Mark_Price_Tip", "The price the position is valued at"),
            java.util.Map.entry("Model_IV_Tip", "The implied volatility of the option model"),
            java.util.Map.entry("Model_Tip", "The option model's price"),
            java.util.Map.entry("NysePriority_Tip", "The order's priority at the NYSE"),
            java.util.Map.entry("Opening_Price_Tip", "The day's opening price"),
            java.util.Map.entry("Origin", "Option account"),
            java.util.Map.entry("Opt_Imp_Vol_%", "Option implied volatility %"),
            java.util.Map.entry("Option_Implied_Volatility_Tip", "The implied volatility of the underlying's options"),
            java.util.Map.entry("Option_Open_Interest_Tip", "The number of open option contracts"),
            java.util.Map.entry("Time_value_tip", "The option's price less its intrinsic value"),
            java.util.Map.entry("UnderlyingPrice_Tip", "The price of the underlying"),
            java.util.Map.entry("UnrealizedPnL", "Unrealized P&L"),
            java.util.Map.entry("User_Percentage_Tip", "The percentage you set for the row"));

    /** The localized text for the key: its own text, else the key in words. */
    public static String get(String key) {
        // Same result as translate, including the null key giving null.
        return translate(key);
    }

    /**
     * Delegates to get, so it also ends in translate with the same fallback.
     */
    public static String getString(String key) {
        return get(key);
    }

    /** The translated text of a key. */
    public static String a(String key) {
        // Same lookup as get and getString: a table text, else the key with spaces for
        // underscores.
        return translate(key);
    }
}
