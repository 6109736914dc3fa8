package obtator.ji18n;

/**
 * Font choices that depend on the user's locale.
 */
public class FontLocale {

    /** True for the locales whose script the Dialog font shows best (Chinese, Japanese, Korean). */
    public static boolean prefersDialogFont() {
        String language = java.util.Locale.getDefault().getLanguage();
        // Only the language is compared, so every country variant counts.
        return language.equals("zh") || language.equals("ja") || language.equals("ko");
    }
}
