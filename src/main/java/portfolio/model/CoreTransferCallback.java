/*
 * Wraps another callback: each result is first logged against its account model as a core-transfer
 * outcome, then forwarded unchanged, so the wrapped callback sees exactly the value received.
 */
package portfolio.model;

import jalrotor.models.Callback;

/**
 * Passes the result of an account model's core transfer on.
 */
class CoreTransferCallback implements Callback<Boolean> {
    final AccountModel account;
    final Callback<Boolean> callback;

    CoreTransferCallback(AccountModel account, Callback<Boolean> callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void execute(Boolean done) {
        AccountModel.logFor(account, "core transfer %s", new Object[] {done});
        callback.execute(done);
    }
}
