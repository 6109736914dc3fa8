package feature.company.fundamentals.data.consensus;

/**
 * A titled note of the consensus header; "|" separates its lines.
 */
public class Note {

    private final String title;
    private final String text;

    public Note(String title, String text) {
        this.title = title;
        // The loader has already turned each '/' into '|', so '|' marks line breaks.
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
