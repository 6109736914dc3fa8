package portfolio.model;

import java.util.LinkedList;

/**
 * Position transfers an account model sends when it closes.
 */
class PendingPositionList extends LinkedList<jfix.PositionTransfer> {
    final AccountModel account;

    PendingPositionList(AccountModel account) {
        this.account = account;
    }
}
