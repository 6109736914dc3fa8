package feature.mt.shared.reuters;

import java.util.Properties;

/**
 * An article read from a text reply: "h" the headline, "b" the body, "id" and "t" its id and time.
 */
public class Article extends ReutersArticle {

    public Article(String id, String headline, String body, String time) {
        super(id, headline, body, time);
    }

    /**
     * Any key the reply lacks gives null for that field; no key is required.
     */
    public static Article fromProperties(Properties props) {
        return new Article(props.getProperty("id"), props.getProperty("h"), props.getProperty("b"),
                props.getProperty("t"));
    }
}
