package feature.messages;

/**
 * The keys of the window slots that parts share within a window group.
 */
public class WindowKeys {

    /**
     * Every part sharing this slot must use exactly this string.
     */
    public static final String NEWSREAD = "Newsread Window";
}
