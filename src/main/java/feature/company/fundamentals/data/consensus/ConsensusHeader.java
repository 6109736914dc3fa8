package feature.company.fundamentals.data.consensus;

/**
 * The consensus header: its details hold the tags and notes.
 */
public class ConsensusHeader {

    private final TagList tags = new TagList();
    private final NoteList notes = new NoteList();

    /**
     * Returns this same header, so details and header share one set of tags and notes.
     */
    public ConsensusHeader getDetails() {
        return this;
    }

    public TagList getTags() {
        return tags;
    }

    public NoteList getNotes() {
        return notes;
    }
}
