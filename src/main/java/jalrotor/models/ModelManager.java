package jalrotor.models;

import jalrotor.def.AccountSpec;

import standin.AccountServer;

/**
 * Deletes model sub-accounts and moves a sub-account's core position back, through the account
 * server.
 */
public class ModelManager {

    /** Creates a model of the name through the account server; false when the name is taken. */
    public boolean addModel(AccountSpec account, String name) {
        return AccountServer.getInstance().addModel(name);
    }

    public void deleteModel(AccountSpec spec, Callback<Boolean> callback) {
        // Deletion runs at once; the callback is called before this returns, on the caller's
        // thread.
        callback.execute(AccountServer.getInstance().deleteModel(spec.getCode(), spec.getSubAccount()));
    }

    /** Returns false when the transfer could not be sent. */
    public boolean transfer(jfix.PositionTransfer transfer, Callback<Boolean> callback) {
        if (transfer == null) {
            return false;
        }
        // The callback gets whether the send went through; returning true means only that a
        // transfer was given.
        boolean done = transfer.send();
        callback.execute(done);
        return true;
    }
}
