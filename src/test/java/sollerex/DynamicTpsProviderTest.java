package sollerex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ib.jolt.ref.contract.Contract$AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import riskenv.ia.PriceVarianceRelation;
import riskenv.ia.TheoreticalPriceSet;

import riskpstp.PscanTransporter;

public class DynamicTpsProviderTest {

    @Test
    public void theAccountsPortfolioIsScannedAndAddedUp() throws Exception {
        PriceScanService.Result result = new PriceScanService().scan("U1001");
        assertTrue(result.getRejected().isEmpty());
        // The shifts must equal the shared set exactly, so the index checks below refer to known
        // shifts.
        double[] shifts = result.getPortfolio().getShifts();
        assertArrayEquals(PricescanTools.SHIFTS, shifts, 0);
        // 120 AAPL at 190 and 40 MSFT at 410: the value changes with the shift
        double value = 120 * 190 + 40 * 410;
        for (int i = 0; i < shifts.length; i++) {
            // Each shifted portfolio price is the total value times the shift: 22800 + 16400 =
            // 39200 times shifts[i].
            assertEquals(value * shifts[i], result.getPortfolio().getPrices()[i], 1e-6);
        }
        // Delta entry 3 is expected to equal the total share count, 120 + 40 = 160.
        assertEquals(120 + 40, result.getDeltas().getValues()[3], 1e-6);
        // In the AAPL family, index 5 is the 10% shift: 120 * 190 * 0.1 = 2280.
        assertEquals(120 * 190 * 0.1, result.getFamilies().get(new ContractID(265598)).getPrices()[5], 1e-6);
    }

    @Test
    public void anOptionIsScannedFromItsUnderlyingAndAPositionNotPricedIsListedWhileTheOtherScansStay() throws Exception {
        PriceScanService.Result result = new PriceScanService().scan("U1234567");
        assertTrue(result.getRejected().toString(), result.getRejected().isEmpty());
        // 2 IBM calls at 7.30 (volatility 0.25) on IBM at 170, shifted 10%: the dynamic scan's move and gamma
        double move = 170 * 0.1;
        // With a move of 17, the delta term is 0.5 * 17 = 8.5 and the gamma term is 0.2 / 42.5 *
        // 289 ≈ 1.36, so the gain is about 9.86 per share. For 2 contracts of 100, that is about
        // 1972.
        double gain = 0.5 * move + 0.5 * 0.4 / (170 * 0.25) * move * move;
        assertEquals(2 * 100 * gain, result.getFamilies().get(new ContractID(1000001)).getPrices()[5], 1e-6);

        // The data set holds one account, an AAPL position that has a quote line, and a position
        // in conid 4242 that has none, so only 4242 should be rejected.
        java.io.File dir = java.nio.file.Files.createTempDirectory("scan").toFile();
        java.nio.file.Files.write(new java.io.File(dir, "portfolio.txt").toPath(), java.util.Arrays.asList(
                "A U9 Nine client USD", "P U9 Core 265598 AAPL STK USD 10 150", "P U9 Core 4242 NOPX STK USD 5 10",
                "Q 265598 AAPL STK USD 190 0.96 1"));
        System.setProperty("standin.data", dir.getPath());
        standin.AccountServer.reset();
        try {
            result = new PriceScanService().scan("U9");
        } finally {
            System.clearProperty("standin.data");
            standin.AccountServer.reset();
        }
        assertEquals(Collections.singleton(new ContractID(4242)), result.getRejected().keySet());
        // The rejection leaves the priced AAPL position scanned: 10 * 190 * 0.1 = 190 at index 5.
        assertEquals(10 * 190 * 0.1, result.getFamilies().get(new ContractID(265598)).getPrices()[5], 1e-6);
    }

    @Test
    public void aStockAndAnOptionOnItAreScannedAndTheScanEndsOnce() throws Exception {
        // Filling 2 of the option contract 1000001 into U1002's Core gives the request both a
        // stock and an option to scan.
        standin.AccountServer.getInstance().fill("U1002", "Core", 1000001, '1', 2, 7.30);
        AccountPricescanRequest request = new AccountPricescanRequest("U1002");
        Map<ContractID, TheoreticalPriceSet> tps = new HashMap<>();
        List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Exceptions thrown on the worker thread are collected here, so the test can assert there
        // were none; otherwise they would go unnoticed and the test would still pass.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r);
            thread.setUncaughtExceptionHandler((t, e) -> errors.add(e));
            return thread;
        });
        CountDownLatch done = new CountDownLatch(1);
        // The provider runs on the same single-thread executor it is given, so any work it submits
        // there queues behind it. done::countDown is its completion callback.
        executor.execute(() -> new DynamicTpsProvider("U1002", request, request.createHierarchy(), tps, new HashMap<>(),
                new PscanTransporter(PricescanTools.SHIFTS), executor, done::countDown).doRequest());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Shutting down and awaiting termination lets every queued task finish before the map and
        // the error list are read.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Three theoretical price sets are expected in the shared map once all work has ended.
        assertEquals(3, tps.size());
        assertEquals("[]", errors.toString());
    }

    @Test
    public void aContractWithoutPriceIsRecordedAsRejected() throws Exception {
        Map<ContractID, TheoreticalPriceSet> tps = new HashMap<>();
        Map<ContractID, String> rejected = new HashMap<>();
        CountDownLatch done = new CountDownLatch(1);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        UnknownStock stock = new UnknownStock();
        executor.execute(() -> new DynamicTpsProvider("P", stock, new PositionHierarchy(), tps, rejected,
                new PscanTransporter(PricescanTools.SHIFTS), executor, done::countDown).doRequest());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        executor.shutdown();
        assertTrue(tps.isEmpty());
        assertEquals("Unknown exception", rejected.get(new ContractID(4242)));
    }

    /** A request with one stock position the servers have no price for. */
    private static class UnknownStock implements AggregatedPricescanRequestIf, ContractParameterIf, BasicPositionIf {
        /**
         * The request's only position is itself, and it answers contract parameters only for conid
         * 4242, its own ID.
         */
        public List<BasicPositionIf> getPositions() {
            return Collections.singletonList(this);
        }

        public ContractParameterIf getContractParam(ContractID conid) {
            return conid.getConid() == 4242 ? this : null;
        }

        public PriceVarianceRelation getPrimaryInfo(ContractID underlying) {
            return null;
        }

        /**
         * A NaN price and NaN volatility leave the provider nothing to price from, and the test
         * expects this to end as the "Unknown exception" rejection.
         */
        public Double getPrice(ContractID conid) {
            return Double.NaN;
        }

        public Double getImpliedVolatility(ContractID conid) {
            return Double.NaN;
        }

        public Expiry getBaseDate() {
            return new Expiry(LocalDate.now());
        }

        /**
         * An interest rate of 0 and a conversion rate of 1 keep currency effects out of the
         * calculation.
         */
        public double getInterestRate(Currency currency) {
            return 0;
        }

        public double getConversionRate(Currency currency) {
            return 1;
        }

        public Currency getBaseCurrency() {
            return new Currency("USD");
        }

        public ContractID getConid() {
            return new ContractID(4242);
        }

        /**
         * As a stock, it is its own ultimate underlying and has no separate underlying, expiry,
         * strike or right.
         */
        public ContractID getGenericUltimateUnderid() {
            return getConid();
        }

        public Contract$AssetType getAssetType() {
            return Contract$AssetType.STK;
        }

        public ContractID getUnderlyingConid() {
            return null;
        }

        public int getMultiplier() {
            return 1;
        }

        public boolean hasEconomicValueRule() {
            return false;
        }

        public Currency getCurrency() {
            return getBaseCurrency();
        }

        public Expiry getExpiry() {
            return null;
        }

        public Double getStrike() {
            return Double.NaN;
        }

        public ContractParameterIf$Right getRight() {
            return null;
        }
    }
}
