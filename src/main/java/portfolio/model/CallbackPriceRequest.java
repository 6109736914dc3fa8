/*
 * One price request for an instrument, whose result is routed through its owning ModelData to a
 * PriceCallback. The request is logged when it is created. On failure it removes itself from the
 * model's pending set and reports the failure. On success it forwards the price only if it was
 * still pending.
 */
package portfolio.model;

import ia.PriceCallback;

import jclient.Instrument;

class CallbackPriceRequest extends SparseRowManager {
	final PriceCallback callback;
	final ModelData model;

	CallbackPriceRequest(ModelData ownerObj, Instrument item,
								PriceCallback callback) {
		super(item);
		this.model = ownerObj;
		this.callback = callback;
		ModelData.log(model, "Request Price for %s", new Object[] { ModelData.describe(instrument) });
	}

	@Override
	protected void onFailure(Instrument item) {
		ModelData.log(model, "Request Price onFailure for %s",
				new Object[] { ModelData.describe(item) });
		// Failure removes the request before reporting, so the model no longer counts it as
		// outstanding.
		ModelData.getPendingRequests(model).remove(this);
		ModelData.onPriceFailure(model, item);
	}

	@Override
	protected void onSuccess(Instrument item, double value) {
		ModelData.log(
				model,
				"Request Price onSuccess for %s %s %s",
				new Object[] {
                    ModelData.describe(item),
                    value,
                    item.getPriceData().getLast()
                });
		// A request that has already left the pending set delivers nothing, so each request
		// reaches the callback at most once by this path.
		if (!ModelData.getPendingRequests(model).remove(this))
			return;
		ModelData.onPrice(model, callback, value);
	}
}
