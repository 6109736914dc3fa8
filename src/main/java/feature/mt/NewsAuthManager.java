/*
 * Gates news requests on an authenticated route. Callers pass an AuthCallback to requestAuth, and
 * the callback is given Connection.NONE when news is not entitled, the current route at once when
 * that route is usable, or the route later when onConnectionInfo drains the pending list. Requests
 * that must wait are kept in pendingRequests. If more than an hour has passed since the last
 * successful authentication, an empty auth request is sent on the request thread, and its success
 * stamps lastAuthTime. shutdown stops both single-thread executors.
 */
package feature.mt;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.ClientContext;

import jfix.AuthRequest;
import jfix.FixMessage;

import jutils.NamedThreadFactory;

import obtator.jfix.FixRequest;

import feature.mt.shared.Connection;
import feature.mt.shared.ConnectionStatus;

public class NewsAuthManager {

	/**
	 * Each executor has one thread, so auth attempts run one at a time and queued replies run in
	 * the order they were submitted.
	 */
	private final ExecutorService authRequestExecutor = Executors.newFixedThreadPool(1,
			new NamedThreadFactory("News Auth Request"));
	private final ExecutorService authReplyExecutor = Executors.newFixedThreadPool(1,
			new NamedThreadFactory("News Auth Reply"));

	/**
	 * This is 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
	 */
	private static final long AUTH_INTERVAL_MS = 60 * 60 * 1000;

	private static ClientContext getApp() {
		return ClientContext.getInstance();
	}

	private Connection route = Connection.NONE;
	private final ArrayList<AuthCallback> pendingRequests = new ArrayList<>();
	private ConnectionStatus routeInfo = new ConnectionStatus(route);
	/**
	 * A value of 0 means the first blocked request always starts an attempt, since the current
	 * time minus 0 is far above an hour.
	 */
	private long lastAuthTime = 0;

	public NewsAuthManager() {
		// The listener field is declared further down, but field initializers run before the
		// constructor body, so it is already set here.
		getApp().getConnectionManager().addListener(connectionListener);
	}

	/**
	 * Route values come from FIX tags 58, 6384 and 6385 (the server's fingerprint). Waiting callbacks are copied and cleared under
	 * the lock, then run on the reply thread outside it. Each lambda reads the route field when it
	 * runs, not when it is queued.
	 */
	public void onConnectionInfo(FixMessage props) {
		final AuthCallback[] requests;
		synchronized (pendingRequests) {
			route = new Connection(props.getString(58), props.getString(6384), props.getString(6385));
			// The route and its status are replaced together under the list lock, so the locked
			// recheck in queueOrAuth never sees a new route paired with an old status.
			routeInfo = new ConnectionStatus(route);
			requests = pendingRequests.toArray(new AuthCallback[0]);
			pendingRequests.clear();
		}
		for (int i = 0; i < requests.length; i++) {
			final AuthCallback request = requests[i];
			authReplyExecutor.execute(() -> {
				request.onConnection(route);
			});
		}
	}


	/**
	 * This is synchronized on the manager, so concurrent requestAuth calls run queueOrAuth one at
	 * a time. onConnectionInfo uses only the list lock.
	 */
	public synchronized void requestAuth(final AuthCallback request) {
		if (!getApp().getServices().getNewsEntitlements().isNewsAllowed())
			authReplyExecutor.execute(() -> {
				request.onConnection(Connection.NONE);
			});
		else
			queueOrAuth(request);
	}

	private void queueOrAuth(final AuthCallback request) {
		// The first check is made without the lock. If it passes, the callback runs on the
		// caller's thread.
		if (canAuthenticate(route, routeInfo))
			request.onConnection(route);
		else {
			final boolean queued;
			synchronized (pendingRequests) {
				// The check is repeated under the lock. A route that became usable in between then
				// serves the request now instead of leaving it queued until the next connection
				// info.
				queued = !canAuthenticate(route, routeInfo);
				if (queued)
					pendingRequests.add(request);
			}
			if (!queued) {
				request.onConnection(route);
				return;
			}

			// A new attempt is made at most once an hour after the last successful
			// authentication; until then the request waits for the route.
			final long timeSinceLastAuth = System.currentTimeMillis() - lastAuthTime;
			// For example, if the last success was 30 minutes ago, no attempt is sent and the
			// request simply waits. After resetRoute, the value 0 makes an attempt start at once.
			if (timeSinceLastAuth > AUTH_INTERVAL_MS) {
				submitReconnectUpdate();
			}
		}
	}

	private void submitReconnectUpdate() {
		authRequestExecutor.execute(new ReconnectTimeUpdater(this));
	}

	private boolean authenticate() {
		/*
		 * send empty auth request.
		 */
		final AuthRequest empty = new AuthRequest();
		// Returns true only when the auth service reports success; ReconnectTimeUpdater uses that
		// result to stamp the time.
		return authenticateWith(empty);
	}

	private boolean canAuthenticate(Connection newRoute, ConnectionStatus newRouteInfo) {
		// A route is usable when it is not the NONE instance, compared by identity, and its status
		// is either unexpired or refreshable.
		return (newRoute != Connection.NONE) && (!newRouteInfo.isExpired() || newRouteInfo.isRefreshable());
	}

	private boolean authenticateWith(FixRequest authSent) {
		return getApp().getAuthService().authenticate(authSent);
	}

	public void resetRoute() {
		// Clearing lastAuthTime lets the next blocked request start an authentication attempt
		// immediately. routeInfo is left unchanged.
		route = Connection.NONE;
		lastAuthTime = 0;
	}

	private void onReconnected() {
		// After a reconnect, an attempt is resubmitted only when requests are waiting.
		if (pendingRequests.size() <= 0)
			return;
		submitReconnectUpdate();
	}

	public void shutdown() {
		authRequestExecutor.shutdown();
		authReplyExecutor.shutdown();
	}

	private final jconnection.ConnectionListener connectionListener = new NewsConnectionListener(this);

	// Accessors for the helper classes of this package.

	static Connection setRoute(NewsAuthManager manager, Connection route) {
		manager.route = route;
		return route;
	}

	static void notifyReconnected(NewsAuthManager manager) {
		manager.onReconnected();
	}

	static Connection getRoute(NewsAuthManager manager) {
		return manager.route;
	}

	static boolean runAuthentication(NewsAuthManager manager) {
		return manager.authenticate();
	}

	static long setLastAuthTime(NewsAuthManager manager, long time) {
		manager.lastAuthTime = time;
		return time;
	}

}
