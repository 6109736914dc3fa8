package feature.mt.client;

/**
 * The title of a news window from the article's headline.
 */
public class TitleFormatter {

    public static String format(String headline) {
        // A null or blank headline gives "News"; for example, "  Rates up " becomes "News - Rates
        // up".
        return headline == null || headline.trim().isEmpty() ? "News" : "News - " + headline.trim();
    }
}
