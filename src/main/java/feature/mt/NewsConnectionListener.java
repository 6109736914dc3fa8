package feature.mt;

import jconnection.ConnectionListener;

import jfix.FixMessage;

/**
 * Hands the connection's news route and reconnects to the news auth manager.
 */
class NewsConnectionListener implements ConnectionListener {

    private final NewsAuthManager manager;

    NewsConnectionListener(NewsAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionInfo(FixMessage info) {
        manager.onConnectionInfo(info);
    }

    @Override
    public void onReconnected() {
        // Both events go straight to the same auth manager; this listener keeps no state.
        NewsAuthManager.notifyReconnected(manager);
    }
}
