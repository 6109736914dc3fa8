package jmdclient;

/**
 * The kinds of request sent to the market data history servers, each with the prefix of its ids.
 */
public enum HmdsRequestType {
    /**
     * The prefix starts request ids such as "news-1" and names the sender thread.
     */
    NEWS_REQUEST("news");

    private final String prefix;

    HmdsRequestType(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
