package solleza.xml;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.Instrument;
import jclient.record.RequestTypes;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/** Makes the history queries of a graph. */
public class QueryFactory {

    /** The target of a graph: its instrument, bar size ("tick" for tick charts) and price source. */
    public QueryTarget createTarget(TwsGraphSettings graph, Instrument contract, Object requestContext) {
        // Tick charts ask for bar size "tick", others for the step's bar size.
        String barSize = graph.isTickChart() ? "tick" : graph.getStep().getBarSize();
        return new QueryTarget(contract, requestContext, barSize, graph.getPriceSource().getName());
    }

    /** One query over the range. */
    public List<Query> createQueries(QueryTarget target, TwsGraphSettings graph, TwsChartSettings chart, Date from,
        Date to, int precision, long offset, QueryOrientation orientation, boolean split, RequestTypes types) {
        List<Query> queries = new ArrayList<Query>();
        // The list always holds exactly one query. Its start is moved back by offset, e.g. from
        // 10000 with offset 3000 gives 7000. No session is passed.
        queries.add(new Query(target, from.getTime() - offset, to.getTime(), orientation, null));
        return queries;
    }
}
