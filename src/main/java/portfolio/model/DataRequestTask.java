/*
 * Runnable that asks the client's data provider for data on each order the OrderAggregator has
 * transmitted. Each request is keyed by the order's own request key, so the replies can be matched
 * back to their orders.
 */
package portfolio.model;

import java.util.ArrayList;

import jclient.ClientContext;
import jclient.DataProvider;
import jclient.Order;

class DataRequestTask implements Runnable {
	final OrderAggregator aggregator;

	DataRequestTask(OrderAggregator aggregator) {
		this.aggregator = aggregator;
	}

	@Override
	public void run() {
		DataProvider dataProvider = ClientContext.instance().getDataProvider();
		// The aggregator's list comes back untyped and is cast to a list of Order.
		for (Order order : (ArrayList<Order>) OrderAggregator.transmittedOrdersOf(aggregator))
			dataProvider.request(order, order.getRequestKey());
	}
}
