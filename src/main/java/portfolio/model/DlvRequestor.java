/*
 * Gathers the latest dividend for a set of instruments, keyed by conid, and hands the result to a
 * DlvCallback. Instruments that already carry a dividend are filled in at start. A contract
 * request is sent for each of the others, and the answers arrive through a PortfolioUpdateListener
 * that fills the shared received map and empties the pending set. A scheduled timeout ends the
 * wait with whatever has arrived. finish removes the listener, stops the timer and delivers a copy
 * of the results, and an atomic flag keeps that delivery to one call.
 */
package portfolio.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.ChangeListener;

import jclient.ClientContext;
import jclient.Instrument;

import jfix.ContractRequest;

import jutils.StringUtils;

import obtator.jutils.thread.Scheduler;

public class DlvRequestor {

	private final Scheduler timer;
	/**
	 * Instruments still waiting for a dividend. The set is shared with the listener through
	 * getPending.
	 */
	private Set<Instrument> pending;
	/**
	 * Dividends collected so far, keyed by conid.
	 */
	private HashMap<Integer, Double> received;
	private final int timeout;
	private final DlvCallback callback;
	private final AtomicBoolean finished;
	private final ChangeListener portfolioListener;

	DlvRequestor(Collection<Instrument> instrs, int timeoutMillis,
						DlvCallback callback) {
		this.received = new HashMap<>();
		// The listener gets this object and reaches its private state through the static accessors
		// at the end of the class.
		this.portfolioListener = new PortfolioUpdateListener(
				this);
		this.finished = new AtomicBoolean(false);
		this.pending = new HashSet<>(instrs);
		this.timeout = timeoutMillis;
		this.callback = callback;
		// The timeout task fires after timeoutMillis and calls onTimeout through handleTimeout.
		this.timer = Scheduler.create(timeout,
				new DlvTimeoutTask(this));
	}

	void start() {
		// The listener is registered before any contract request is sent, so answers that come
		// back quickly are still seen.
		getApi().getPortfolio().getPortfolioEvents().addPortfolioListener(portfolioListener);

		for (Iterator<Instrument> iterator = pending.iterator(); iterator
				.hasNext();) {
			Instrument instrument = iterator.next();
			double div = instrument.getDividend();
			if (div != Double.MAX_VALUE) {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// pending set is being walked.
				iterator.remove();
				received.put(instrument.getConid(), div);
			}
		}

		if (pending.size() == 0) {
			finish();
		}

		for (Instrument instrument : pending)
			requestContract(instrument.getConid());

		timer.start();
	}

	private void requestContract(int conid) {
		getApi().send(ContractRequest.forConid(conid));
	}

	private static ClientContext getApi() {
		return ClientContext.instance();
	}

	private Instrument findByConid(int conid) {
		for (Instrument instrument : pending)
			if (instrument.getConid() == conid)
				return instrument;
		return null;
	}

	private void finish() {
		getApi().getPortfolio().getPortfolioEvents().removePortfolioListener(portfolioListener);
		timer.cancel();
		// getAndSet lets only the first finish call deliver, whether it comes from the listener,
		// from start or from the timeout. Cleanup runs on every call.
		if (finished.getAndSet(true))
			return;
		// The callback receives a copy, so later changes to received do not reach it.
		callback.onResult(new HashMap<Integer, Double>(received));
	}

	private void onTimeout() {
		// The conids left in pending are logged next to the ones received, which shows what the
		// timeout cut off.
		Set<Integer> missing = new HashSet<>();
		for (Instrument instrument : pending)
			missing.add(instrument.getConid());
		StringUtils.error("DLV requestor reached timeout: conids received="
				+ received.keySet() + "; conids not received=" + missing);
		finish();
	}

	static Instrument lookupByConid(DlvRequestor requestor, int conid) {
		return requestor.findByConid(conid);
	}

	static HashMap getReceived(DlvRequestor requestor) {
		return requestor.received;
	}

	static Set getPending(DlvRequestor requestor) {
		return requestor.pending;
	}

	static void finishRequest(DlvRequestor requestor) {
		requestor.finish();
	}

	static void handleTimeout(DlvRequestor requestor) {
		requestor.onTimeout();
	}
}
