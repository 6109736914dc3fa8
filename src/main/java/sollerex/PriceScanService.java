package sollerex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;
import riskenv.ia.TheoreticalPriceSet;

import riskpstp.PscanTransporter;

/**
 * Price scans of an account's portfolio: the scans of each position are asked of the risk
 * servers and added up into the portfolio's values and deltas at each underlying price shift.
 */
public class PriceScanService {

    /**
     * The answer: the portfolio's values and deltas, each position's family values, each position's
     * own scan (its contract's prices), and the refusals.
     */
    public static class Result {
        private final TheoreticalPriceSet portfolio;
        private final PriceScan deltas;
        /**
         * Filled by scan after construction. ConcurrentHashMap refuses null values, so only
         * families that could be added up are put in.
         */
        private final Map<ContractID, TheoreticalPriceSet> families = new ConcurrentHashMap<>();
        private final Map<ContractID, TheoreticalPriceSet> scans;
        private final Map<ContractID, String> rejected;

        Result(TheoreticalPriceSet portfolio, PriceScan deltas, Map<ContractID, TheoreticalPriceSet> scans,
                Map<ContractID, String> rejected) {
            this.portfolio = portfolio;
            this.deltas = deltas;
            this.scans = scans;
            this.rejected = rejected;
        }

        public TheoreticalPriceSet getPortfolio() {
            return portfolio;
        }

        public PriceScan getDeltas() {
            return deltas;
        }

        public Map<ContractID, TheoreticalPriceSet> getFamilies() {
            return families;
        }

        public Map<ContractID, TheoreticalPriceSet> getScans() {
            return scans;
        }

        public Map<ContractID, String> getRejected() {
            return rejected;
        }
    }

    /**
     * Scans the account's positions, waiting at most ten seconds for the servers; with a position
     * not priced there is no portfolio scan, and the position is among the rejected.
     */
    public Result scan(String account) throws InterruptedException, TPSAggregation$NotOverlappingException,
            TPSAggregation$MissingConversionRateException, TPSAggregation$InvalidTPSException {
        AccountPricescanRequest request = new AccountPricescanRequest(account);
        PositionHierarchy hierarchy = request.createHierarchy();
        // Concurrent maps, since the provider fills them on the executor's thread while this
        // thread reads them once the wait ends.
        Map<ContractID, TheoreticalPriceSet> tps = new ConcurrentHashMap<>();
        Map<ContractID, String> rejected = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(1);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(() -> new DynamicTpsProvider(account, request, hierarchy, tps, rejected,
                    new PscanTransporter(PricescanTools.SHIFTS), executor, done::countDown).doRequest());
            // The await's result is not checked. After ten seconds, aggregation goes on with
            // whatever scans tps holds.
            done.await(10, TimeUnit.SECONDS);
        } finally {
            // Shutdown stops new tasks only; it doesn't interrupt one already running.
            executor.shutdown();
        }
        DynamicAggregator aggregator = new DynamicAggregator(account, hierarchy, request,
                (conid, portfolioName, dynamic) -> tps.get(conid));
        TheoreticalPriceSet portfolio = null;
        try {
            portfolio = aggregator.getPortfolioTPS();
        } catch (TPSAggregation$InvalidTPSException e) {
            // a position was not priced: the portfolio can't be added up, the scans made are kept
            for (PositionIf p : hierarchy.getPositions()) {
                if (!tps.containsKey(p.getConid())) {
                    // putIfAbsent keeps a server's own refusal reason over the aggregation's
                    // message.
                    rejected.putIfAbsent(p.getConid(), e.getMessage());
                }
            }
        }
        // Deltas are added up even when there is no portfolio scan.
        Result result = new Result(portfolio, aggregator.getPortfolioDeltascan(), tps, rejected);
        for (PositionIf p : hierarchy.getPositions()) {
            TheoreticalPriceSet family = aggregator.getUnderlyingFamilyTPS(p.getConid());
            // The family is null when it can't be added up, and it is then left out.
            if (family != null) {
                result.getFamilies().put(p.getConid(), family);
            }
        }
        return result;
    }
}
