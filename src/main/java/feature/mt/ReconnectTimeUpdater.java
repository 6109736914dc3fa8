/*
 * Runs one empty news authentication for the given manager and, only if it succeeds, stamps the
 * manager's last authentication time with the current clock.
 */
package feature.mt;

class ReconnectTimeUpdater implements Runnable {

	final NewsAuthManager owner;

	ReconnectTimeUpdater(NewsAuthManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (NewsAuthManager.runAuthentication(owner)) {
			NewsAuthManager.setLastAuthTime(owner, System.currentTimeMillis());
		}
	}
}
