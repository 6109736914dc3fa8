/*
 * Runnable that runs the transfer for each AccountTransferer held by a TransferManager. Before
 * each transfer it logs the transferer's account and model.
 */
package portfolio.model;

import java.util.Collection;

import jutils.StringUtils;

class TransferAccountTask implements Runnable {
	final TransferManager manager;

	TransferAccountTask(TransferManager ownerObj) {
		this.manager = ownerObj;
	}

	@Override
	public void run() {
		// The manager's map comes back untyped, and its values are cast to AccountTransferer.
		for (AccountTransferer transferer : (Collection<AccountTransferer>) TransferManager.getTransferers(manager).values()) {
			StringUtils.info("Transfer account " + AccountTransferer.getAccount(transferer) + " m="
					+ AccountTransferer.getModel(transferer));
			transferer.transfer();
		}
	}
}
