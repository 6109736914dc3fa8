/*
 * Sends each news query type to the HMDS news service as a paced request. Every request method
 * wraps its listener in a callback request and hands it, together with a command name, to the news
 * auth manager as an HmdsCommandTask. storeRequest submits a request and records the server
 * request id under the request's handle, so cancel can later send a cancel for that id;
 * removePending drops the entry without cancelling. Replies are decoded and parsed into a
 * DefaultNewsReply. buildRequest turns a query into the properties sent to the server.
 */
package feature.mt;

import feature.adjustments.MessageParser;
import feature.mt.client.HmdsClient;
import feature.mt.client.news.NewsResponse;

import feature.mt.client.news.BaseNewsRequest;
import feature.mt.client.news.DefaultNewsReply;
import feature.mt.client.news.NewsArticleRequest;
import feature.mt.client.news.NewsCallbackRequest;
import feature.mt.client.news.NewsFeedRequest;
import feature.mt.client.news.NewsReply;
import feature.mt.client.rss.RssArticleSource;
import feature.mt.client.rss.RssFeedSource;
import feature.mt.client.rss.RssHeadlineListener;
import feature.mt.client.rss.RssHistoryListener;
import feature.mt.client.rss.RssMoreListener;
import feature.mt.client.rss.RssTextListener;
import feature.mt.client.rss.RssTopListener;
import feature.mt.shared.BaseRequest;
import feature.mt.shared.history.HistoryQuery;
import feature.mt.shared.reuters.ArticleFileQuery;
import feature.mt.shared.reuters.ChainsQuery;
import feature.mt.shared.reuters.HeadlineQuery;
import feature.mt.shared.reuters.NewsQuery;
import feature.mt.shared.reuters.TextQuery;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jclient.ClientContext;

import jconnection.service.ServiceCategory;
import jconnection.service.ServiceDescriptor;

import jfix.BuildInfo;
import jfix.ItemType;

import jmdclient.HmdsRequestType;
import jmdclient.paced.PacedRequestClient;

import jutils.StringUtils;

public class RequestContext extends PacedRequestClient<HmdsClient, NewsResponse, NewsReply>
		implements NewsSupplier {

    public static final ServiceDescriptor NEWS_SERVICE = new ServiceDescriptor(
            "NEWS", ItemType.NEWS, "*", ServiceCategory.HMDS);

	/**
	 * Wrapping the map with Collections.synchronizedMap makes each individual put and remove
	 * atomic across threads.
	 */
	private final Map<RequestHandle, String> pendingRequests = Collections
			.synchronizedMap(new HashMap<RequestHandle, String>());
	
	public RequestContext() {
		super(HmdsRequestType.NEWS_REQUEST);
	}

	@Override
	protected NewsReply emptyReply() {
		return DefaultNewsReply.EMPTY;
	}

	@Override
	public void cancel(RequestHandle request) {
		// remove returns null for an unknown or already removed handle, so cancelling the same
		// handle a second time sends nothing to the server.
		String smbId = pendingRequests.remove(request);
		if (smbId != null) {
			if (StringUtils.isLogEnabled())
				NewsMTLog.CANCEL_NEWS_HMDS.log(smbId);
			super.cancelRequest(smbId);
		}
	}

	public void removePending(RequestHandle request) {
		pendingRequests.remove(request);
	}

	public void storeRequest(HmdsClient client,
			BaseNewsRequest<?> request) {
		String requestId = submit(
				client, request);
		// When submit returns null, nothing is recorded, and a later cancel for that handle does
		// nothing.
		if (requestId != null)
			pendingRequests.put(request.getHandle(), requestId);
	}

	public void sendRaw(String requestId, byte[] message) {
		sendMessage(requestId, message);
	}

	public void routeRequest(RoutedRequest req) {
		// This is also false before the client context is initialized; in either case the routed
		// request fails immediately.
		if (!isHmdsAvailable()) {
			if (StringUtils.isLogEnabled())
				NewsMTLog.NEWS_HMDS_FEATURE.log();
			req.fail();
		} else
			client().getConnectionManager().route(req);
	}

	@Override
	protected NewsReply parseReply(HmdsClient client,
			NewsResponse request, byte[] message) throws Exception {
		// The message is decoded before parsing, so the logged size is the decoded length.
		message = decode(message);
		DefaultNewsReply response = new DefaultNewsReply();
		if (StringUtils.isLogEnabled() && client().isVerboseLogging()) {
			StringUtils.log("News response size: " + message.length);
		}
		MessageParser.parse(message, response);
		return response;
	}

	@Override
	protected NewsResponse createResponse() {
		return new NewsResponse();
	}

	@Override
	public void requestTop(NewsQuery request,
			RssTopListener listener) {
		// Each request method differs only in the command name and the wrapper it uses; top,
		// history, headline, more and text all wrap a listener in a NewsCallbackRequest.
		sendHmdsCommand("top", request, new NewsCallbackRequest(
				this, listener));
	}

	@Override
	public void requestHistory(NewsQuery request, RssHistoryListener listener) {
		sendHmdsCommand("history", request, new NewsCallbackRequest(
				this, listener));
	}

	@Override
	public void requestHeadlines(HeadlineQuery request, RssHeadlineListener listener) {
		sendHmdsCommand("headline", request,
				new NewsCallbackRequest(this, listener));
	}

	@Override
	public void requestMore(NewsQuery request, RssMoreListener listener) {
		sendHmdsCommand("more", request, new NewsCallbackRequest(
				this, listener));
	}

	@Override
	public void requestText(TextQuery request,
			RssTextListener listener) {
		sendHmdsCommand("text", request,
				new NewsCallbackRequest(this, listener));
	}

	@Override
	public void requestChains(ChainsQuery request, RssArticleSource rssClient) {
		// The chains and article_file commands wrap the RSS source itself, in an article request
		// and a feed request respectively, instead of a listener.
		sendHmdsCommand("chains", request,
				new NewsArticleRequest(this, rssClient));
	}

	@Override
	public void requestArticleFile(ArticleFileQuery request,
			RssFeedSource rssClient) {
		sendHmdsCommand("article_file", request,
				new NewsFeedRequest(this, rssClient));
	}

	private static boolean isHmdsAvailable() {
		// This checks initialization first, so client() is never reached before the context
		// exists.
		return !ClientContext.isInitialized() ? false : client().getFeatureFlags().isNewsHmdsEnabled();
	}

	public void requestHistoricalData(HistoryQuery request,
			HistoryListener listener) {
		StringUtils.warn("Depricated request");
	}
	
	private void sendHmdsCommand(final String cmd, final BaseRequest request, final BaseNewsRequest<?> news) {
		if (StringUtils.isLogEnabled()) {
			NewsMTLog.USING_HMDS_NEWS.log(cmd);
		}
		getHmdsConnection().requestAuth(new HmdsCommandTask(this, request, cmd, news));
	}

	private static NewsAuthManager getHmdsConnection() {
		// Returns null when the client context is not initialized.
		return ClientContext.isInitialized() ? ClientContext.getInstance().getNewsAuthManager()
				: null;
	}
	
	@Override
	public String toString() {
		return "HMDSReutersSupplier";
	}

	static Properties buildRequest(String cmd, BaseRequest request) {
		return buildRequestProperties(cmd, request);
	}
	
	private static Properties buildRequestProperties(final String cmd,
			final BaseRequest baseNewsRequest) {
		final Properties request = baseNewsRequest.toProperties();
		// A query whose server has no host is sent with only an error_code added, and without cmd,
		// ip or version. For example, an empty host with an empty URL key gives error_code "Null
		// UrlKey".
		boolean corrupted = StringUtils.isEmpty(baseNewsRequest.getServer().getHost());
		if (corrupted) {
			String urlKey = baseNewsRequest.getServer().getUrlKey();
			if (StringUtils.isEmpty(urlKey)) {
				urlKey = "Null UrlKey";
			}
			
			request.put("error_code", urlKey);
		} else {
			request.put("cmd", cmd);
			final Object ip = request.get("ip");
			// An ip already present in the query is kept; only a blank one is replaced with the
			// client's local address.
			if (StringUtils.isBlank(ip))
				request.put("ip", client().getLocalIp());
			request.put("version", BuildInfo.VERSION);
		}
		return request;
	}

}
