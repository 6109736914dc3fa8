/*
 * Stores the order in the controller's list first, so a callback installed later by ExecuteAllTask
 * still sees it, then forwards the order to the current callback if one exists.
 */
package portfolio.model;

class OrderSubmitTask implements Runnable {

    final PortfolioController controller;
    final jfix.PositionTransfer order;

    OrderSubmitTask(PortfolioController controller , jfix.PositionTransfer order) {
        this.controller = controller;
        this.order = order;
    }

    @Override
    public void run() {
        PortfolioController.getOrders(controller).add(order);

        if (PortfolioController.getCallback(controller) != null) {
            PortfolioController.getCallback(controller).execute(order);
        }
    }
}
