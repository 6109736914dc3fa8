package portfolio.model;

import java.util.List;

import jclient.Order;

/**
 * One account's part of an investment plan: the orders it produced, and whether they are all done.
 */
interface AccountPlan {

    boolean isIdle();

    boolean isFinished();

    List<Order> getExecutions();

    void executeAction(ModelsInvestmentInstance.ActionType action);

    default void markCompleted() {
        // Completing a plan means closing it.
        close();
    }

    void close();

    /** Orders are still out, or the plan is not closed yet. */
    default boolean isPending() {
        // Depends on isFinished alone; isIdle plays no part.
        return !isFinished();
    }

    default boolean isReady() {
        // Ready needs both: finished and idle.
        return isFinished() && isIdle();
    }

    default List<Order> getOrders() {
        return getExecutions();
    }
}
