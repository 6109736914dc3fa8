package feature.rss;

/**
 * News settings read from the program's settings: whether docked news windows are restored at
 * start (workstation.news.noRestore) and the address of an article's page (workstation.newsUrl).
 */
public class RssSupport {

    public static boolean isRestoreDisabled() {
        // True only when the system property is set to "true", in any case; unset means windows
        // are restored.
        return Boolean.getBoolean("workstation.news.noRestore");
    }

    /** The address of an article's page; empty when the source or article is not known. */
    public static String buildUrl(String sourceId, String articleId) {
        if (sourceId == null || articleId == null) {
            return "";
        }
        // The ids are appended as given: source "S" and article "7" give the base followed by
        // "?source=S&id=7".
        return System.getProperty("workstation.newsUrl", "http://localhost:8080/news") + "?source=" + sourceId
                + "&id=" + articleId;
    }
}
