/*
 * Counts down the account replies awaited by a TransferManager and signals when the last one
 * arrives. Each reply is stored in the manager and decrements the shared pending counter. The
 * reply that brings the counter to zero offers the counter object on a SynchronousQueue to the
 * thread that is waiting for completion.
 */
package portfolio.model;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.models.DataHandler;

import jutils.StringUtils;

class AccountRequestCallback implements DataHandler<AccountData> {
	final SynchronousQueue doneQueue;
	final AtomicInteger pendingCount;
	final TransferManager manager;

	AccountRequestCallback(TransferManager ownerObj, AtomicInteger pending,
								  SynchronousQueue done) {
		this.manager = ownerObj;
		this.pendingCount = pending;
		this.doneQueue = done;
	}

	@Override
	public void execute(AccountData data) {
		StringUtils.info("Received account request: " + data.getAccount()
				+ " " + data.getDetails());
		TransferManager.addAccountData(manager, data);
		// With three requests outstanding, the third reply takes the count from 1 to 0 and is the
		// only one that signals.
		int updatedCount = pendingCount.decrementAndGet();
		// SynchronousQueue.offer does not block: it hands the counter over only if a thread is
		// already waiting on the queue.
		if (updatedCount == 0)
			doneQueue.offer(pendingCount);
	}
}
