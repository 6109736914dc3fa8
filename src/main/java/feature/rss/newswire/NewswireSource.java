package feature.rss.newswire;

/**
 * A news source the user can switch on or off; news pages list the ids of the sources they show.
 */
public class NewswireSource {

    private final String id;
    /**
     * Fixed when the source is made, so switching a source on or off needs a new instance.
     */
    private final boolean enabled;

    public NewswireSource(String id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
