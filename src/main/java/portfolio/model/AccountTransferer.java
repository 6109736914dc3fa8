package portfolio.model;

import ia.PortfolioPosition;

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

    void transfer() {
        for (Object position : PositionGroup.getPositions(group)) {
            PositionGroup.positionOrder(group, (PortfolioPosition) position).send();
        }
        for (Object snapshot : PositionGroup.getPositionsByKey(group).values()) {
            PositionGroup.snapshotOrder(group, (PositionSnapshot) snapshot).send();
        }
    }

    static String getAccount(AccountTransferer transferer) {
        return transferer.account;
    }

    static String getModel(AccountTransferer transferer) {
        return transferer.model;
    }
}
