package ji18n;

/**
 * The program's texts by key.
 */
public class Language {

    /** The text for a key: the key in words ("Font_Settings" gives "Font Settings"). */
    public static String translate(String key) {
        return key == null ? null : key.replace('_', ' ');
    }

    /** Texts that are not the key in words (the fundamentals' estimate and row names). */
    private static final java.util.Map<String, String> TEXTS = java.util.Map.of(
            "E_EPS", "Earnings per share", "E_Revenue", "Revenue", "E_TargetPrice", "Target price",
            "O_Recommendation", "Mean recommendation", "O_Analysts", "Analysts");

    /** The localized text for the key: its own text, else the key in words. */
    public static String get(String key) {
        String text = TEXTS.get(key);
        return text != null ? text : translate(key);
    }

    public static String getString(String key) {
        return get(key);
    }

    /** The translated text of a key. */
    public static String a(String key) {
        return translate(key);
    }
}
