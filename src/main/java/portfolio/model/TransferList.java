package portfolio.model;

import java.util.ArrayList;

import jfix.TransferRequest;

import jutils.StringUtils;

/**
 * The transfers an aggregation produced; each one is logged with the planner's number.
 */
class TransferList extends ArrayList<TransferRequest> {
    private final OrderAggregator aggregator;

    TransferList(OrderAggregator aggregator) {
        this.aggregator = aggregator;
    }

    @Override
    public boolean add(TransferRequest transfer) {
        StringUtils.info("I" + OrderAggregator.contextOf(aggregator).getInstanceNumber() + " transfer " + transfer);
        return super.add(transfer);
    }
}
