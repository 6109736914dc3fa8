/*
 * Exercises the news request path of the signed-in client's news supplier. Each query kind is sent
 * through the supplier, and the answer is caught by a Reply listener that records the first reply,
 * article or failure. Further tests check that a request cancelled before sending never calls
 * back, and that NewsAuthManager hands out a route and reuses a known one. They also check that it
 * asks nothing within an hour of its last authorization, and that RssNewsFetcher makes an article
 * only from a reply that has one. Replies arrive on other threads, so every wait goes through
 * latches with a timeout.
 */
package feature.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import feature.mt.client.HmdsClient;
import feature.mt.client.news.NewsCallbackRequest;
import feature.mt.client.rss.RssArticleSource;
import feature.mt.client.rss.RssHeadlineListener;
import feature.mt.client.rss.RssHistoryListener;
import feature.mt.client.rss.RssMoreListener;
import feature.mt.client.rss.RssTextListener;
import feature.mt.client.rss.RssTopListener;
import feature.mt.shared.Connection;
import feature.mt.shared.reuters.Article;
import feature.mt.shared.reuters.ArticleFileQuery;
import feature.mt.shared.reuters.ChainsQuery;
import feature.mt.shared.reuters.HeadlineQuery;
import feature.mt.shared.reuters.NewsQuery;
import feature.mt.shared.reuters.TextQuery;

import jclient.ClientContext;

import jfix.FixMessage;

public class NewsRequestsTest {

    /** Waits for one reply of any news request. */
    static class Reply implements RssTopListener, RssHistoryListener, RssHeadlineListener, RssMoreListener,
            RssTextListener, RssArticleSource {
        /**
         * Its count is one, so the first callback of any kind ends await; later callbacks only
         * overwrite the fields.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Properties props;
        Article article;
        String error;

        @Override
        public void onReply(Properties reply) {
            props = reply;
            done.countDown();
        }

        @Override
        public void onArticle(Article a) {
            article = a;
            done.countDown();
        }

        @Override
        public void onFailure(String message) {
            error = message;
            done.countDown();
        }

        /**
         * Waits up to 5 s and fails with "no reply" if no callback came.
         */
        Reply await() throws InterruptedException {
            assertTrue("no reply", done.await(5, TimeUnit.SECONDS));
            return this;
        }
    }

    @BeforeClass
    public static void signIn() throws Exception {
        // One sign-in for the whole class; news() reads the supplier from the client context on
        // each call.
        ClientContext.getInstance().loginManager().signIn("trader1");
    }

    private static RequestContext news() {
        return ClientContext.getInstance().getNewsSupplier();
    }

    @Test
    public void queriesAreAnsweredByTheNewsServer() throws Exception {
        Reply top = new Reply();
        news().requestTop(new NewsQuery(Connection.NONE, "BZ,DJ"), top);
        // Headline replies are Properties with one headline per indexed key, such as h:0, h:1,
        // along with has_more and total_time entries.
        assertTrue(top.await().props.getProperty("h:0").startsWith("Analysts raise targets"));
        assertEquals("1", top.props.getProperty("has_more"));
        assertTrue(top.props.containsKey("total_time"));

        Reply headlines = new Reply();
        news().requestHeadlines(new HeadlineQuery(Connection.NONE, "AAPL"), headlines);
        assertTrue(headlines.await().props.getProperty("h:0").contains("Apple to hold product event"));
        // No h:3 key means the AAPL reply holds at most three headlines.
        assertNull(headlines.props.getProperty("h:3"));

        Reply history = new Reply();
        news().requestHistory(new NewsQuery(Connection.NONE, "IBM"), history);
        assertTrue(history.await().props.getProperty("h:2").contains("IBM opens higher"));

        Reply more = new Reply();
        news().requestMore(new NewsQuery(Connection.NONE, "BZ003"), more);
        assertTrue(more.await().props.getProperty("h:0").contains("Apple suppliers"));

        Reply text = new Reply();
        news().requestText(new TextQuery(Connection.NONE, "BZ004"), text);
        // A text reply puts its headline under the plain key h, not an indexed one.
        assertEquals("IBM declares quarterly dividend", text.await().props.getProperty("h"));

        Reply chains = new Reply();
        news().requestChains(new ChainsQuery(Connection.NONE, "BZ004"), chains);
        // The chains request answers through onArticle rather than onReply, so the article field
        // is read here.
        assertEquals("BZ004", chains.await().article.getId());

        Reply file = new Reply();
        news().requestArticleFile(new ArticleFileQuery(Connection.NONE, "BZ001"), file);
        assertEquals("BZ001.txt", file.await().props.getProperty("file_name"));
    }

    @Test
    public void anUnknownArticleIsAnError() throws Exception {
        Reply text = new Reply();
        news().requestText(new TextQuery(Connection.NONE, "NOPE"), text);
        assertEquals("Unknown article NOPE", text.await().error);
    }

    @Test
    public void aCancelledRequestGetsNoReply() throws Exception {
        Connection route = new Connection("localhost", "news-key");
        CountDownLatch sending = new CountDownLatch(1);
        // This client's send blocks until the latch is released, or for at most 5 s, so the
        // request can be stored and cancelled before any message goes out.
        HmdsClient held = new HmdsClient(route) {
            @Override
            public byte[] send(byte[] message) {
                try {
                    sending.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.send(message);
            }
        };
        TextQuery query = new TextQuery(route, "BZ001");
        Reply reply = new Reply();
        NewsCallbackRequest request = new NewsCallbackRequest(news(), reply);
        // The message is built the way the supplier builds it: a "text" request made from the
        // query, then encoded by HmdsClient.
        request.setMessage(HmdsClient.encode(RequestContext.buildRequest("text", query)));
        news().storeRequest(held, request);
        // Cancelling by listener happens while send is still held, and the latch is released only
        // afterwards.
        news().cancel(reply);
        sending.countDown();
        // No callback within 500 ms of releasing send shows that the cancelled request's reply was
        // dropped.
        assertFalse(reply.done.await(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void theAuthManagerCallsBackOnceTheRouteIsKnown() throws Exception {
        NewsAuthManager auth = new NewsAuthManager();
        Connection[] got = new Connection[1];
        CountDownLatch called = new CountDownLatch(1);
        // The first request has no route yet, so the callback may come later and from another
        // thread; a latch and an array slot carry it back.
        auth.requestAuth(route -> {
            got[0] = route;
            called.countDown();
        });
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertEquals("localhost", got[0].getHost());
        assertEquals("news-key", got[0].getUrlKey());
        // With a known route, a query's properties carry a fingerprint 64 characters long.
        assertEquals(64, new TextQuery(got[0], "BZ001").toProperties().getProperty("fingerprint").length());

        // a known route answers at once, on the caller's thread
        Connection[] now = new Connection[1];
        // The assertSame right after the call holds only because the callback ran synchronously,
        // inside requestAuth.
        auth.requestAuth(route -> now[0] = route);
        assertSame(got[0], now[0]);

        // after a reset the route is asked for again and new connection info answers it
        auth.resetRoute();
        CountDownLatch again = new CountDownLatch(1);
        auth.requestAuth(route -> again.countDown());
        // The connection info carries the same host and key used above, under the two field
        // numbers this test puts them in.
        FixMessage info = new FixMessage();
        info.put(58, "localhost");
        info.put(6384, "news-key");
        auth.onConnectionInfo(info);
        assertTrue(again.await(5, TimeUnit.SECONDS));
        // Shutdown is called at the end of both tests that create an auth manager.
        auth.shutdown();
    }

    @Test
    public void withinTheHourNoNewAuthorizationIsAsked() throws Exception {
        NewsAuthManager auth = new NewsAuthManager();
        // Setting the last authorization time to now puts the manager within its hour, so the
        // request must not be answered within 500 ms.
        NewsAuthManager.setLastAuthTime(auth, System.currentTimeMillis());
        CountDownLatch called = new CountDownLatch(1);
        auth.requestAuth(route -> called.countDown());
        assertFalse(called.await(500, TimeUnit.MILLISECONDS));
        auth.shutdown();
    }

    @Test
    public void theRssFetcherMakesAnArticleOnlyOfAHeadlineWithABody() throws Exception {
        Connection route = new Connection("localhost", "news-key");
        NewsSource text = new NewsSource("text", "Text");
        Reply found = new Reply();
        // A known article id, fetched for real, yields an article whose headline comes from the
        // reply.
        new RssNewsFetcher(text, text, new TextQuery(route, "BZ002"), null, found).fetch();
        assertEquals("Apple suppliers report strong orders", found.await().article.getHeadline());

        Reply missing = new Reply();
        // Feeding an empty reply straight to onReply, without fetching, gives the failure message
        // instead of an article.
        new RssNewsFetcher(text, text, new TextQuery(route, "NOPE"), null, missing).onReply(new Properties());
        assertEquals("No article was retrieved", missing.await().error);

        // With RSS off, fetch gives no callback within 200 ms; the flag is turned back on because
        // the client context is shared by later tests.
        ClientContext.getInstance().getNewsFeatures().setRssEnabled(false);
        Reply off = new Reply();
        new RssNewsFetcher(text, text, new TextQuery(route, "BZ002"), null, off).fetch();
        assertFalse(off.done.await(200, TimeUnit.MILLISECONDS));
        ClientContext.getInstance().getNewsFeatures().setRssEnabled(true);
    }
}
