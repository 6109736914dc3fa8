package jmdclient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import jconnection.service.ServiceConnection;

import solleza.ResultHandle;
import solleza.ResultListener;
import solleza.xml.Query;
import solleza.xml.QueryProcessor;
import solleza.xml.QueryTarget;

/**
 * The connection to the history service: sends each query to the (stand-in) history server on
 * its own thread and hands the XML answers through the query processor to the listener.
 */
public class Connection<T> implements ServiceConnection {

    private final ResultListener sink;
    private final QueryProcessor processor = new QueryProcessor();
    /**
     * One daemon thread: queries run one at a time in send order and never keep the JVM running.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "history-connection");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean connected = true;

    public Connection(ResultListener sink) {
        this.sink = sink;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public QueryProcessor getProcessor() {
        return processor;
    }

    /** Sends the query; its result sets reach the listener one by one, the last marked last. */
    public ResultHandle send(Query query) {
        QueryTarget target = query.getTarget();
        AtomicBoolean cancelled = new AtomicBoolean();
        // Resumed before the query is queued and before the handle exists, so a cancel through the
        // handle always comes after it.
        processor.resume(target);
        thread.execute(() -> {
            // The flag only stops a query still waiting in the queue; one already running is left
            // to the processor's cancel.
            if (!cancelled.get()) {
                standin.HistoryServer.getInstance().request(query.getKey().getId(), symbolOf(target),
                    target.getBarSize(), target.getPriceSource(), query.getFrom(), query.getTo(),
                    xml -> processor.process(xml, target, sink, false, 0));
            }
        });
        return () -> {
            cancelled.set(true);
            processor.cancel(target);
        };
    }

    /** Subscribes to live 5-second bars ("bars") or ticks ("Trades", "BidAsk") of the target. */
    public ResultHandle subscribe(QueryTarget target, String kind, ResultListener listener) {
        // Long.MIN_VALUE as the start time sends every bar or tick.
        return subscribe(target, kind, Long.MIN_VALUE, listener);
    }

    /** Subscribes to the live bars or ticks of the target from the time on (those before it are not sent). */
    public ResultHandle subscribe(QueryTarget target, String kind, long from, ResultListener listener) {
        ScheduledFuture<?> future = standin.HistoryServer.getInstance().subscribe(target.toString(),
            symbolOf(target), kind, from, xml -> processor.process(xml, target, listener, false, 0));
        return () -> {
            if (future != null) {
                // cancel(false) lets a delivery already running finish.
                future.cancel(false);
            }
        };
    }

    private static String symbolOf(QueryTarget target) {
        // A target without a contract is requested with an empty symbol.
        return target.getContract() == null ? "" : target.getContract().getSymbol();
    }
}
