package jclient.selectmenu;

/**
 * What a submitted menu request carries for its handler: the tag given to the results, and what
 * runs when nothing is found.
 */
public class OrderSubmitter {

    private final String tag;
    private final Runnable onEmpty;

    public OrderSubmitter(String tag, Runnable onEmpty) {
        this.tag = tag;
        this.onEmpty = onEmpty;
    }

    /**
     * The fields have no other readers than these package-level static methods.
     */
    static Runnable getOnEmpty(OrderSubmitter submitter) {
        return submitter.onEmpty;
    }

    static String getTag(OrderSubmitter submitter) {
        return submitter.tag;
    }
}
