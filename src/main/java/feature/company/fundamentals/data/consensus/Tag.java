package feature.company.fundamentals.data.consensus;

/**
 * A key and text of the consensus header (e.g. CONSENSUS and the provider's name).
 */
public class Tag {

    private final String key;
    private final String text;

    /**
     * The loader sets key CONSENSUS for every tag; the text is the record's first field.
     */
    public Tag(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
