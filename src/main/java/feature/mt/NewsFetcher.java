package feature.mt;

import java.util.Properties;

import feature.adjustments.MessageParser;
import feature.mt.client.HmdsClient;
import feature.mt.shared.ProtocolUtil;
import feature.mt.shared.RequestSource;

/**
 * Fetches one news item over the https middle tier: sends the request's lines with its type as
 * the command, and hands the reply's lines on, or the error.
 */
abstract class NewsFetcher {

    private final NewsSource requestType;
    private final RequestSource client;
    private final String time;

    NewsFetcher(NewsSource requestType, RequestSource client, String time) {
        this.requestType = requestType;
        this.client = client;
        this.time = time;
    }

    public abstract boolean isEnabled();

    protected abstract void onReply(Properties props);

    protected abstract void onError(String message);

    /** Does nothing unless the fetcher is enabled. */
    public void fetch() {
        // A disabled fetcher sends nothing and calls neither onReply nor onError.
        if (!isEnabled()) {
            return;
        }
        Properties request = client.toProperties();
        // setProperty replaces any cmd line the request wrote itself.
        request.setProperty("cmd", requestType.getId());
        // The time line is sent only when a time was given.
        if (time != null) {
            request.setProperty("time", time);
        }
        NewsMTLog.USING_HTTPS_NEWS.log(requestType.getId());
        try {
            byte[] reply = new HmdsClient(client.getServer()).send(HmdsClient.encode(request));
            Properties props = new Properties();
            MessageParser.parse(ProtocolUtil.unpackLines(reply), props);
            onReply(props);
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }
}
