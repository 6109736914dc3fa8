package portfolio.model;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Collects the position transfers of a portfolio change and hands each one, earlier ones
 * included, to the callback set by executeAll; null marks the end.
 */
class PortfolioController {
    private final List<jfix.PositionTransfer> orders = new ArrayList<>();
    private Callback<jfix.PositionTransfer> callback;

    void submit(jfix.PositionTransfer order) {
        SwingUtilities.invokeLater(new OrderSubmitTask(this, order));
    }

    void executeAll(Callback<jfix.PositionTransfer> callback) {
        SwingUtilities.invokeLater(new ExecuteAllTask(this, callback));
    }

    void finish() {
        SwingUtilities.invokeLater(new ExecuteNullTask(this));
    }

    static Callback<jfix.PositionTransfer> getCallback(PortfolioController controller) {
        return controller.callback;
    }

    static void setCallback(PortfolioController controller, Callback<jfix.PositionTransfer> callback) {
        controller.callback = callback;
    }

    static List<jfix.PositionTransfer> getOrders(PortfolioController controller) {
        return controller.orders;
    }
}
