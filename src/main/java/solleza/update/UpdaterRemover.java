package solleza.update;

import obtator.trader.common.Disposable;

/**
 * Class to remove an updater
 */
class UpdaterRemover implements Disposable {

	// Router being used
	final Router router;
	// Updater being removed
	final DataListener updater;
	// Router registry for this contract
	final RouterRegistry ru;
	/**
	 * Constructor
	 * 
	 * @param ru				Router registry for this contract
	 * @param router			Router being used
	 * @param updater			Remove this updater
	 */
	UpdaterRemover(RouterRegistry ru, Router router, DataListener updater) {
		this.ru = ru;
		this.router = router;
		this.updater = updater;
	}
	
	@Override
	public void destroy() {
		Router foundRouter;
		// Try initial router first
		if (router == null) {
			foundRouter = ru.findRouter(updater.getContract(),
					updater.getInterval(), updater.isLive());
		} else {
			// Unsubscribe from router
			router.removeListener(updater);
			// Remove the registry item
			RouterRegistry.getListeners(ru).remove(updater);
			return;
		}
		// Unsubscribe from the router found
		if (foundRouter != null) {
			foundRouter.removeListener(updater);
		}
		// Remove the registry item
		RouterRegistry.getListeners(ru).remove(updater);
	}
	
}
