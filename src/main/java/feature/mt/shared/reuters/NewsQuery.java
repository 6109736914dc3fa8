package feature.mt.shared.reuters;

import feature.mt.shared.BaseRequest;
import feature.mt.shared.Connection;

/**
 * A news query for top news, history or more: the source asked (a provider list, a symbol or the
 * id that the next page follows), sent under the key "source".
 */
public class NewsQuery extends BaseRequest {

    private final String source;

    public NewsQuery(Connection server, String source) {
        super(server);
        this.source = source;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * The query's one value goes under this key; HeadlineQuery overrides it with "symbol".
     */
    @Override
    protected String getParamKey() {
        return "source";
    }
}
