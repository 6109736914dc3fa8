package feature.mt;

/**
 * A provider of news articles, known by its id.
 */
public class NewsSource {

    private final String id;
    private final String name;

    public NewsSource(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The name is only display text. The id is what NewsFetcher sends as cmd.
        return name;
    }
}
