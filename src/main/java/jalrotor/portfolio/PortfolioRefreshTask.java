/*
 * Issues at most one request on the controller's real-time price feed for active tracked orders
 * and one for active RFQs. Each happens only while the matching load-state flag on the account is
 * unset, and nothing runs when the feed is null.
 */
package jalrotor.portfolio;

/**
 * 组合刷新任务
 */
class PortfolioRefreshTask implements Runnable {
	PortfolioRefreshTask(PortfolioController controller){
        this.controller = controller;
    }

    @Override
    public void run()
    {
        if(controller.realTimePrice == null)
            return;
        boolean isExistActiveOrder = controller.isOrderTracking()
                &&
                controller.hasActiveOrders();
        if(isExistActiveOrder)
        {
            final boolean orderBackOk = controller.getClient().getAccount().getLoadState().isOrderBackOk();
            if(!orderBackOk)
            {
                // The flag is set before the request, so later runs skip this branch even if
                // request returns false and nothing is sent.
                controller.getClient().getAccount().getLoadState().setOrderBackOk(true);
                if(controller.realTimePrice.request(12, true))
                    controller.realTimePrice.send();
            }
        }
        // RFQs are checked whether or not the order branch ran, so one run can send two requests.
        boolean isExistActiveRfq = controller.hasActiveRfq();
        if(isExistActiveRfq)
        {
            final boolean rfqBackOk = controller.getClient().getAccount().getLoadState().isRfqBackOk();
            if(!rfqBackOk)
            {
                controller.getClient().getAccount().getLoadState().setRfqBackOk(true);
                if(controller.realTimePrice.request(10, true))
                    controller.realTimePrice.send();
            }
        }
    }

    final PortfolioController controller;
}
