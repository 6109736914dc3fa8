/*
 * One price request for an instrument, tracked in its owning ModelData's pending set. On success,
 * the priced instrument is stored by conid only if the request was still pending. On failure, the
 * request only removes itself. Both outcomes end with checkComplete, so the model can tell when
 * every request has settled.
 */
package portfolio.model;

import jclient.Instrument;

class PriceRequest extends SparseRowManager {
	final ModelData model;

	PriceRequest(ModelData ownerObj, Instrument item) {
		super(item);
		this.model = ownerObj;
		ModelData.log(model, "Request Price for %s", new Object[] { ModelData.describe(instrument) });
	}


	@Override
	protected void onFailure(Instrument item) {
		ModelData.getPendingRequests(model).remove(this);
		ModelData.log(model, "Request Price Failed for %s", new Object[] { ModelData.describe(instrument) });
		// A failure still counts as settled, so the model is not left waiting on it.
		model.checkComplete();
	}

	@Override
	protected void onSuccess(Instrument item, double value) {
		// remove returns false if the request has already left the pending set, and in that case
		// the result is not stored.
		if (ModelData.getPendingRequests(model).remove(this)) {
			ModelData.log(model, "Request Price Success for %s %s %s %s",
					new Object[] {ModelData.describe(instrument), instrument.getPriceData().getLast(),
                            item.getPriceData().getConversion().getRate(),
                            value});
			ModelData.getPricedInstruments(model).put(item.getConid(), item);
		}
		// checkComplete runs even when the request was no longer pending.
		model.checkComplete();
	}
}
