/*
 * Builds a position group for one account and model, refreshes it and applies the scale once, at
 * construction, and transfer() then reads that group. Each held position and each cash snapshot
 * becomes one transfer order, positions first, submitted to a new controller. The controller then
 * executes them through a callback and is finished.
 */
package portfolio.model;

import ia.PortfolioPosition;

import jutils.StringUtils;

/**
 * Moves a scaled share of one account's model sub-account (positions and cash) back to its core.
 */
class AccountTransferer {
    private final String account;
    private final String model;
    private final PositionGroup group;

    AccountTransferer(String account, String model, double scale) {
        this.account = account;
        this.model = model;
        this.group = new PositionGroup(account, model);
        group.refresh();
        PositionGroup.setScale(group, scale);
    }

    PositionGroup getGroup() {
        return group;
    }

    /** Collects the group's transfers, then sends them in turn on the event thread. */
    void transfer() {
        PortfolioController transfers = new PortfolioController();
        for (Object position : PositionGroup.getPositions(group)) {
            transfers.submit(PositionGroup.positionOrder(group, (PortfolioPosition) position));
        }
        for (Object snapshot : PositionGroup.getPositionsByKey(group).values()) {
            transfers.submit(PositionGroup.snapshotOrder(group, (PositionSnapshot) snapshot));
        }
        // A non-null order is sent, while a null one only produces the log line saying the model's
        // holdings went to core.
        transfers.executeAll(order -> {
            if (order == null) {
                StringUtils.info("Transferred " + account + "." + model + " to core");
            } else {
                order.send();
            }
        });
        transfers.finish();
    }

    static String getAccount(AccountTransferer transferer) {
        return transferer.account;
    }

    static String getModel(AccountTransferer transferer) {
        return transferer.model;
    }
}
