/*
 * Turns an asynchronous contract-details request into a blocking call. The handler calls onSuccess
 * or onFailure, and either one releases a single-count latch that awaitCurrency waits on for at
 * most one second.
 */
package trader.tab.greek;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.DependencyCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jclient.Instrument;

import jutils.StringUtils;

class ExchangeCurrencyCallback implements DependencyCallback<ContractID, Instrument> {

    private static final int TIMEOUT_MILLIS = 1000;
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * This stays NONE unless onSuccess arrives before the wait ends, so failure, timeout and
     * interruption all return NONE.
     */
    private Instrument currency = Instrument.NONE;

    ExchangeCurrencyCallback() {
    }

    @Override
    public void onFailure(ContractID reqId, String reason) {
        StringUtils.warning("Couldn't retrieve exchange currency for ContractID " + reqId + " for reason: " + reason);
        latch.countDown();
    }

    @Override
    public void onSuccess(ContractID reqId, Instrument c) {
        currency = c;
        latch.countDown();
    }

    public Instrument awaitCurrency() {
        try {
            latch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            StringUtils.error(e);
        }
        return currency;
    }
}
