package feature.mt.client.news;

import java.util.Properties;

import jmdclient.paced.PacedResponse;

/**
 * The response handed to a news request: the reply's lines, null when no reply came.
 */
public class NewsResponse implements PacedResponse<NewsReply> {

    private NewsReply reply;

    @Override
    public void setReply(NewsReply reply) {
        this.reply = reply;
    }

    public Properties getProperties() {
        // This is null both before a reply is set and when the reply itself gives null properties.
        return reply == null ? null : reply.getProperties();
    }
}
