// Stands in for the maker's historical data server: answers a query with XML result sets
// (ResultSetBar, ResultSetTick, ResultSetHistogram, ResultSetHeadTimeStamp, ResultSetTickerId or
// QueryError) computed for the instrument, bar size and range asked from
// stubs/standin/data/history.txt, the last one saying last="true"; and sends 5-second bars (and
// ticks) every 5 seconds to a live subscription.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class HistoryServer {

    /** Most bars (or ticks) one query is answered with; the latest ones of the range are kept. */
    public static final int MAX_EVENTS = 2000;
    /** Events per result set: a longer answer is sent in several sets. */
    public static final int CHUNK = 500;
    private static final long DAY = 86400000L;
    private static final long TICK_STEP = 2000L;

    private static HistoryServer instance;

    private final Map<String, double[]> instruments = new HashMap<String, double[]>();
    private final AtomicInteger tickerIds = new AtomicInteger(1);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-history");
        t.setDaemon(true);
        return t;
    });

    public static synchronized HistoryServer getInstance() {
        if (instance == null) {
            instance = new HistoryServer();
        }
        return instance;
    }

    HistoryServer() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData("history.txt"),
            StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                if (f.length >= 4 && !f[0].startsWith("#")) {
                    instruments.put(f[0], new double[] {Double.parseDouble(f[1]), Double.parseDouble(f[2]),
                        Double.parseDouble(f[3])});
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("history data missing", e);
        }
    }

    /** Length of a bar size such as "5 secs", "1 min", "15 mins", "1 hour", "1 day", "1 week"; -1 if unknown. */
    public static long barMillis(String barSize) {
        if (barSize == null) {
            return -1;
        }
        String[] f = barSize.trim().split("\\s+");
        if (f.length != 2) {
            return -1;
        }
        long count;
        try {
            count = Long.parseLong(f[0]);
        } catch (NumberFormatException e) {
            return -1;
        }
        String unit = f[1].endsWith("s") ? f[1].substring(0, f[1].length() - 1) : f[1];
        switch (unit) {
            case "sec": return count * 1000L;
            case "min": return count * 60000L;
            case "hour": return count * 3600000L;
            case "day": return count * DAY;
            case "week": return count * 7 * DAY;
            default: return -1;
        }
    }

    /**
     * Answers one query: bars of the bar size asked ("tick" for ticks) and price source
     * ("Trades", "BidAsk", "Histogram", "HeadTimeStamp") over [from, to].
     */
    public void request(String queryId, String symbol, String barSize, String priceSource, long from, long to,
        Consumer<String> sink) {
        double[] inst = instruments.get(symbol);
        if (inst == null) {
            sink.accept(error(queryId, "162", "No data for " + symbol));
            return;
        }
        if ("HeadTimeStamp".equals(priceSource)) {
            sink.accept("<ResultSetHeadTimeStamp><query>" + queryId + "</query><last>true</last><headTimeStamp>"
                + format(to - 5 * 365 * DAY) + "</headTimeStamp></ResultSetHeadTimeStamp>");
            return;
        }
        if ("tick".equals(barSize)) {
            sendTicks(queryId, symbol, inst, priceSource, from, to, sink);
            return;
        }
        long bar = barMillis(barSize);
        if (bar <= 0 || from > to) {
            sink.accept(error(queryId, "321", "Invalid bar size or range: " + barSize));
            return;
        }
        List<long[]> spans = new ArrayList<long[]>();
        for (long start = align(from, bar); start <= to; start += bar) {
            if (bar <= DAY && isWeekend(start)) {
                continue;
            }
            spans.add(new long[] {start, start + bar});
        }
        if (spans.size() > MAX_EVENTS) {
            spans = spans.subList(spans.size() - MAX_EVENTS, spans.size());
        }
        if ("Histogram".equals(priceSource)) {
            sink.accept(histogram(queryId, symbol, inst, spans));
            return;
        }
        int sent = 0;
        do {
            int end = Math.min(spans.size(), sent + CHUNK);
            StringBuilder sb = open("ResultSetBar", queryId, end == spans.size(), priceSource);
            for (long[] span : spans.subList(sent, end)) {
                appendBar(sb, symbol, inst, span[0], span[1]);
            }
            sink.accept(close(sb, "ResultSetBar"));
            sent = end;
        } while (sent < spans.size());
    }

    /**
     * Sends a ResultSetTickerId, then every 5 seconds the 5-second bar ("bars") or the ticks
     * ("Trades"/"BidAsk") just ended. Cancelling the returned future ends the subscription.
     */
    public ScheduledFuture<?> subscribe(String queryId, String symbol, String kind, Consumer<String> sink) {
        return subscribe(queryId, symbol, kind, Long.MIN_VALUE, sink);
    }

    /** As above, sending no ticks from before the time. */
    public ScheduledFuture<?> subscribe(String queryId, String symbol, String kind, long from, Consumer<String> sink) {
        double[] inst = instruments.get(symbol);
        if (inst == null) {
            sink.accept(error(queryId, "162", "No data for " + symbol));
            return null;
        }
        sink.accept("<ResultSetTickerId><query>" + queryId + "</query><last>false</last><tickerId>"
            + tickerIds.getAndIncrement() + "</tickerId></ResultSetTickerId>");
        return timer.scheduleAtFixedRate(() -> {
            long end = System.currentTimeMillis() / 5000L * 5000L;
            if ("bars".equals(kind)) {
                StringBuilder sb = open("ResultSetBar", queryId, false, "Trades");
                appendBar(sb, symbol, inst, end - 5000L, end);
                sink.accept(close(sb, "ResultSetBar"));
            } else {
                sendTicks(queryId, symbol, inst, kind, Math.max(from, end - 5000L), end - 1, s -> sink.accept(s.replace(
                    "<last>true</last>", "<last>false</last>")));
            }
        }, 5000L - System.currentTimeMillis() % 5000L, 5000L, TimeUnit.MILLISECONDS);
    }

    private void sendTicks(String queryId, String symbol, double[] inst, String priceSource, long from, long to,
        Consumer<String> sink) {
        boolean bidAsk = "BidAsk".equals(priceSource);
        long first = Math.max(align(from + TICK_STEP - 1, TICK_STEP), to / TICK_STEP * TICK_STEP - (MAX_EVENTS - 1) * TICK_STEP);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?>");
        sb.append(open("ResultSetTick", queryId, true, priceSource));
        for (long t = first; t <= to; t += TICK_STEP) {
            double p = price(symbol, inst, t);
            double spread = Math.max(0.01, round(p * 0.0002));
            long size = 100 * (1 + (long) (8 * Math.abs(noise(symbol, t, 7))));
            sb.append("<Tick><time>").append(format(t)).append("</time>");
            if (bidAsk) {
                sb.append("<m_bidPrice>").append(round(p - spread / 2)).append("</m_bidPrice><m_askPrice>")
                    .append(round(p + spread / 2)).append("</m_askPrice><m_bidSize>").append(size)
                    .append("</m_bidSize><m_askSize>").append(size + 100).append("</m_askSize>");
            } else {
                sb.append("<m_price>").append(round(p)).append("</m_price><m_size>").append(size).append("</m_size>");
            }
            sb.append("</Tick>");
        }
        sink.accept(close(sb, "ResultSetTick"));
    }

    private String histogram(String queryId, String symbol, double[] inst, List<long[]> spans) {
        TreeMap<Double, Double> volumeAt = new TreeMap<Double, Double>();
        for (long[] span : spans) {
            double p = Math.round(price(symbol, inst, span[0]) * 2) / 2.0;
            volumeAt.merge(p, volume(symbol, inst, span[0], span[1] - span[0]), Double::sum);
        }
        StringBuilder sb = open("ResultSetHistogram", queryId, true, "Trades");
        for (Map.Entry<Double, Double> e : volumeAt.entrySet()) {
            sb.append("<Bar class=\"solleza.xml.Bar\"><close>").append(e.getKey()).append("</close><volume>")
                .append(e.getValue()).append("</volume></Bar>");
        }
        return close(sb, "ResultSetHistogram");
    }

    private void appendBar(StringBuilder sb, String symbol, double[] inst, long start, long end) {
        double open = price(symbol, inst, start);
        double close = price(symbol, inst, end);
        double scale = inst[0] * inst[1] / 100 * Math.sqrt((end - start) / (double) DAY);
        double high = Math.max(open, close) + Math.abs(noise(symbol, start, 3)) * scale * 0.5;
        double low = Math.min(open, close) - Math.abs(noise(symbol, start, 5)) * scale * 0.5;
        double volume = volume(symbol, inst, start, end - start);
        sb.append("<Bar class=\"solleza.xml.Bar\"><m_date>").append(format(start)).append("</m_date><m_endTime>")
            .append(format(end)).append("</m_endTime><open>").append(round(open)).append("</open><high>")
            .append(round(high)).append("</high><low>").append(round(low)).append("</low><close>")
            .append(round(close)).append("</close><volume>").append(volume).append("</volume><wap>")
            .append(round((high + low + close) / 3)).append("</wap><count>").append(Math.max(1, (long) volume / 100))
            .append("</count></Bar>");
    }

    /** The instrument's price at a time: slow and fast waves around its base price, plus noise. */
    static double price(String symbol, double[] inst, long t) {
        double days = t / (double) DAY;
        double wave = 0.08 * Math.sin(2 * Math.PI * days / 90) + 0.03 * Math.sin(2 * Math.PI * days / 7.3)
            + 0.004 * Math.sin(2 * Math.PI * t / 7560000.0);
        return inst[0] * (1 + wave) + noise(symbol, t / 5000L, 1) * inst[0] * inst[1] / 100 * 0.05;
    }

    private static double volume(String symbol, double[] inst, long start, long length) {
        return Math.round(inst[2] * Math.min(length, DAY) / (6.5 * 3600000L) * (0.5 + Math.abs(noise(symbol, start, 9))));
    }

    /** A number in [-1, 1] fixed for the symbol, the time and the salt. */
    private static double noise(String symbol, long t, int salt) {
        long h = symbol.hashCode() * 31L + t * 0x9E3779B97F4A7C15L + salt;
        h ^= h >>> 33;
        h *= 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        return (h % 1000) / 1000.0;
    }

    private static long align(long time, long bar) {
        if (bar >= DAY) {
            return time / DAY * DAY;
        }
        return time / bar * bar;
    }

    private static boolean isWeekend(long time) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(time);
        int day = c.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    private static StringBuilder open(String tag, String queryId, boolean last, String priceSource) {
        return new StringBuilder("<").append(tag).append("><query>").append(queryId).append("</query><last>")
            .append(last).append("</last><priceSource>").append(priceSource).append("</priceSource><events>");
    }

    private static String close(StringBuilder sb, String tag) {
        return sb.append("</events></").append(tag).append(">").toString();
    }

    private static String error(String queryId, String code, String message) {
        return "<QueryError><query>" + queryId + "</query><code>" + code + "</code><message>" + message
            + "</message></QueryError>";
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(time);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * The symbol's dividend history: the last four quarterly payments of a quarter of its yearly
     * dividend (from the account server's contracts), newest last; each as amount, ex-date, pay
     * date, currency, description and "regular". Empty for a symbol without a dividend.
     */
    public List<String[]> dividends(String symbol) {
        AccountServer.Contract contract = AccountServer.getInstance().findContract(symbol);
        List<String[]> payments = new java.util.ArrayList<>();
        if (contract == null || contract.dividend == Double.MAX_VALUE || contract.dividend <= 0) {
            return payments;
        }
        String[][] dates = {{"20260210", "20260310"}, {"20260512", "20260610"}, {"20260811", "20260910"},
            {"20261110", "20261210"}};
        for (String[] date : dates) {
            payments.add(new String[] {String.valueOf(contract.dividend / 4), date[0], date[1], contract.currency,
                symbol + " quarterly dividend", "regular"});
        }
        return payments;
    }
}
