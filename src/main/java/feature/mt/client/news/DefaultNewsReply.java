package feature.mt.client.news;

import java.util.Properties;

/**
 * A news reply whose lines the message parser fills in; EMPTY stands for no reply.
 */
public class DefaultNewsReply extends Properties implements NewsReply {

    public static final DefaultNewsReply EMPTY = new DefaultNewsReply();

    @Override
    public Properties getProperties() {
        // EMPTY yields null, so a request answered with it reports failure.
        return this == EMPTY ? null : this;
    }
}
