package obtator.ji18n;

import java.util.Locale;

/**
 * Facts about the user's locale.
 */
public class LocaleInfo {

    public static boolean isChineseLocale() {
        // Compares the language only, so zh_CN and zh_TW both count.
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }
}
