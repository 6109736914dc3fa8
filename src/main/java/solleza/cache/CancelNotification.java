/*
 * A Runnable that cancels a query's request at the history server through its handle.
 */
package solleza.cache;

import solleza.ResultHandle;
import solleza.xml.Query;

/** Tells the history server a query is no longer wanted. */
class CancelNotification implements Runnable {

    final CancelQueryTask owner;
    final ResultHandle handle;
    final Query query;

    CancelNotification(CancelQueryTask owner, ResultHandle handle, Query query) {
        this.owner = owner;
        this.handle = handle;
        this.query = query;
    }

    @Override
    public void run() {
        // A null handle means there is no request to cancel.
        if (handle != null) {
            handle.cancel();
        }
    }
}
