/*
 * Calls the controller's callback with null, but only when one has been installed; otherwise it
 * does nothing.
 */
package portfolio.model;

class ExecuteNullTask implements Runnable {
    final PortfolioController controller;

    ExecuteNullTask(PortfolioController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (PortfolioController.getCallback(controller) != null) {
            PortfolioController.getCallback(controller).execute(null);
        }
    }
}
