/*
 * An immutable news article. Article builds one from a text reply's lines, and ContentReader turns
 * it into HTML.
 */
package feature.mt.shared.reuters;

/**
 * A news article: its id, headline, body and time.
 */
public class ReutersArticle {

    private final String id;
    private final String headline;
    private final String body;
    private final String time;

    /**
     * Fields are stored as given and may be null, because Article.fromProperties passes null for
     * any missing key.
     */
    public ReutersArticle(String id, String headline, String body, String time) {
        this.id = id;
        this.headline = headline;
        this.body = body;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getTime() {
        return time;
    }
}
