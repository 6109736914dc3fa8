/*
 * Installs the wrapped callback on the controller, then replays every order already stored there
 * through it, so orders queued before any callback existed are still delivered.
 */
package portfolio.model;

import java.util.List;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

class ExecuteAllTask implements Runnable {

    final PortfolioController controller;
    final Callback callback;

    ExecuteAllTask(PortfolioController controller , Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        PortfolioController.setCallback(controller, Callbacks.wrap(callback));

        for (final jfix.PositionTransfer order : (List<jfix.PositionTransfer>) PortfolioController.getOrders(controller)) {
            PortfolioController.getCallback(controller).execute(order);
        }
    }
}
