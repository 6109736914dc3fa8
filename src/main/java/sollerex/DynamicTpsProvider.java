/*
 * Requests theoretical price sets for every position's underlying families from a price scan
 * transporter and collects the answers into the caller's maps. doRequest registers an observer,
 * walks each position's underlying chain and primary underlying, and splits each family's
 * contracts between the CLS server (non-options and contracts without a position) and the DYNAMIC
 * server (options, sent with implied vol and price). Options matching the base date get a locally
 * built set instead. Replies and rejections arrive through the observer on the executor and, under
 * the same lock, update the pending sets and the result or rejection maps. Once every request is
 * issued and nothing is pending, the observer is removed and the callback runs.
 */
package sollerex;

import com.ib.jolt.ref.contract.Contract$AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import riskenv.ia.PriceVarianceRelation;
import riskenv.ia.TheoreticalPriceSet;

import riskpstp.DynPscanParams;
import riskpstp.PscanTransporterITF;
import riskpstp.PscanTransporterITF$PscanServerType;
import riskpstp.PscanTransporterObserverITF;

class DynamicTpsProvider {

    /**
     * tpsByConid and rejectedReasons are owned by the caller and filled in place; the callback
     * signals that they are complete.
     */
    public DynamicTpsProvider(String portfolioName, AggregatedPricescanRequestIf request, PositionHierarchy hierarchy, Map<ContractID,
        TheoreticalPriceSet> tpsByConid, Map<ContractID, String> rejectedReasons, PscanTransporterITF transporter, ExecutorService executor,
        Runnable callback) {
        this.portfolioName = portfolioName;
        this.executor = executor;
        this.transporter = transporter;
        this.request = request;
        this.hierarchy = hierarchy;
        this.tpsByConid = tpsByConid;
        this.rejectedReasons = rejectedReasons;
        this.callback = callback;
    }

    final String portfolioName;
    final ExecutorService executor;

    private final PositionHierarchy hierarchy;
    private final AggregatedPricescanRequestIf request;
    private final Map<ContractID, TheoreticalPriceSet> tpsByConid;
    private final Map<ContractID, String> rejectedReasons;

    /**
     * Conids asked of each server and not yet answered; completion waits until both sets are
     * empty.
     */
    private Set<ContractID> pendingClsConids = new HashSet<>();
    private Set<ContractID> pendingDynamicConids = new HashSet<>();

    /**
     * Set only after every position has been requested, so replies handled during the requesting
     * loop cannot trigger completion early.
     */
    private volatile boolean allRequested = false;
    private PscanTransporterITF transporter;
    private final Runnable callback;
    private PscanTransporterObserverITF observer = new DynamicTpsProvider$1(this);

    /**
     * Synchronized like the reply handlers, so replies queued on the executor wait until all
     * requests are issued.
     */
    protected synchronized void doRequest() {
        LogWriter.Info(this, portfolioName, "Requesting pscans...");

        // Registered before any request so that no reply can arrive unobserved.
        this.transporter.addPscanTransporterObserver(observer);

        for (BasicPositionIf posit : request.getPositions()) {

            requestTpsForPosition(posit);
        }
        allRequested = true;
        // Covers the case where nothing was left pending once the loop finished.
        onTpsTransported();
    }

    private void requestTpsForPosition(BasicPositionIf posit) {
        ContractID conid = posit.getConid();

        ContractParameterIf contract = request.getContractParam(conid);

        // Walks from the position's contract through each underlying until a contract parameter is
        // missing. For example, an option on a future on an index requests the future's family and
        // the index's family.
        while (contract != null) {
            // request the family of every non-option contract along the underlying chain
            if (!PricescanTools.isLikeOpt(contract.getAssetType())) {
                requestUnderlyingFamily(contract.getConid());
            }
            ContractID underlyingConid = contract.getUnderlyingConid();
            contract = (underlyingConid == null) ? null : request.getContractParam(underlyingConid);
        }

        // Add primary underlyings to the underlying family.
        PriceVarianceRelation pvr = request.getPrimaryInfo(posit.getGenericUltimateUnderid());
        // The primary underlying's family is requested too, when the request knows a price
        // variance relation for the generic ultimate underlying.
        if (pvr != null) {
            ContractID primaryUndConid = new ContractID(pvr.primaryUndConid());
            requestUnderlyingFamily(primaryUndConid);
        }
    }

    private void requestUnderlyingFamily(ContractID familyRoot) {
        final Double rootPrice = request.getPrice(familyRoot);
        // for each position, request appropriate pscan.
        final Set<ContractID> clsCids = new HashSet<>();
        final Map<ContractID, DynPscanParams> dynCutmapParams = new HashMap<>();
        // Covers the root and its direct children in the hierarchy.
        for (ContractID cid : getSubTreeConids(familyRoot)) {

            // skip conids whose TPS is already known or asked of the CLS server (an option's
            // underlying held too is its own family and the option's), so each is answered once
            if (tpsByConid.containsKey(cid) || pendingClsConids.contains(cid)) {
                continue;
            }

            PositionIf pos = hierarchy.getPosition(cid);
            // Contracts with no position, and positions that are not option-like, are served by
            // the CLS server.
            if (pos == null) {
                clsCids.add(cid);
                continue;
            }

            if (!PricescanTools.isLikeOpt(pos.getAssetType())) {
                clsCids.add(cid);
                continue;
            }

            // else, assume option contract type

            // check if ltd option
            ContractParameterIf contract = request.getContractParam(cid);
            // For options where isSameExpiry holds against the base date, a price set is built
            // locally and stored at once, so no server request or pending entry is made.
            if (PricescanTools.isSameExpiry(request.getBaseDate(), contract)) {
                TheoreticalPriceSet ltdPscan = createLastTradingDayOptionPscan(contract);
                tpsByConid.put(contract.getConid(), ltdPscan);
                continue;
            }
            if (pendingDynamicConids.contains(cid)) {
                continue;
            }

            // get iv
            Double iv = request.getImpliedVolatility(cid);

            Double multiplier;
            // Warrant prices are scaled by the contract multiplier: a price of 5 with multiplier
            // 10 is sent as 0.5.
            if (Contract$AssetType.WAR.equals(contract.getAssetType())) {
                multiplier = (double) contract.getMultiplier();
            } else {
                multiplier = 1.0;
            }
            Double price = request.getPrice(cid) / multiplier;
            // Invalid values are sent as NaN.
            double ivVal = PricescanTools.isValid(iv) ? iv : Double.NaN;
            double priceVal = PricescanTools.isValid(price) ? price : Double.NaN;
            DynPscanParams reqParams = new DynPscanParams(ivVal, priceVal);
            dynCutmapParams.put(cid, reqParams);
        }
        if (!clsCids.isEmpty()) {
            // Marked pending before the request so the reply handler finds and clears them.
            pendingClsConids.addAll(clsCids);
            transporter.requestTps(PscanTransporterITF$PscanServerType.CLS, portfolioName, clsCids);
        }

        if (dynCutmapParams.isEmpty()) {
            return;
        }
        pendingDynamicConids.addAll(dynCutmapParams.keySet());
        Expiry baseDate = request.getBaseDate();
        // One dynamic request per family, carrying the root's price and each option's parameters.
        transporter.requestTps(PscanTransporterITF$PscanServerType.DYNAMIC, portfolioName, baseDate, rootPrice, dynCutmapParams);
    }

    /**
     * Dynamic replies are stored as they arrive. CLS replies are first shifted to the request's
     * price, and contracts with an economic value rule are rejected instead.
     */
    synchronized void onLocalTpsReady(PscanTransporterITF$PscanServerType serverType, List<TheoreticalPriceSet> tps) {
        if (serverType == PscanTransporterITF$PscanServerType.DYNAMIC) {
            for (TheoreticalPriceSet tPS : tps) {
                ContractID conid = tPS.getConid();
                tpsByConid.put(conid, tPS);
                pendingDynamicConids.remove(conid);
            }
            onTpsTransported();
            return;
        }
        for (TheoreticalPriceSet pscan : tps) {
            ContractID conid = pscan.getConid();
            pendingClsConids.remove(conid);

            try {
                ContractParameterIf contract = request.getContractParam(conid);

                // Any exception in this block records the conid as rejected; its pending entry was
                // already cleared above, so completion can still be reached.
                if (contract.hasEconomicValueRule()) {
                    rejectedReasons.put(conid, "Not supported contracts with EV rule");
                } else {
                    // shift pscan price to be consistent with request
                    Double price = request.getPrice(conid);
                    double delta = getUnderlyingDelta(conid);
                    LogWriter.Debug(this, portfolioName, "undPrice shift pscan", conid, price, delta);
                    // Shifted by the request price with the underlying delta, which is 1.0 for
                    // anything but futures.
                    pscan = PricescanTools.createdUndPriceShiftedPscan(pscan, price, delta);
                    tpsByConid.put(conid, pscan);
                }

            } catch (Exception e) {
                rejectedReasons.put(conid, "unknown exception");
                LogWriter.Error(this, portfolioName, e);
            }
        }
        onTpsTransported();
    }

    /**
     * A dynamic rejection is recorded as it is. A CLS rejection is replaced by a price set built
     * from the request price and underlying delta, falling back to a rejection only when that
     * build throws.
     */
    synchronized void onLocalTPSRejected(PscanTransporterITF$PscanServerType serverType, ContractID conid, String reason) {
        LogWriter.Debug(this, portfolioName, "failed to download", serverType, conid, reason);
        if (serverType == PscanTransporterITF$PscanServerType.DYNAMIC) {
            rejectedReasons.put(conid, reason);
            pendingDynamicConids.remove(conid);
            onTpsTransported();
            return;
        }
        try {
            // create underlying price shift pscan
            Double price = request.getPrice(conid);
            double delta = getUnderlyingDelta(conid);
            LogWriter.Debug(this, portfolioName, "constructing pscan", conid, price, delta);
            TheoreticalPriceSet pscan = PricescanTools.createUndPriceScan(conid, price, delta);
            tpsByConid.put(conid, pscan);

        } catch (Exception e) {
            LogWriter.Error(this, portfolioName, e);

            rejectedReasons.put(conid, "Unknown exception");
        } finally {
            // Cleared in finally so that a failed build still lets the request finish.
            pendingClsConids.remove(conid);
        }
        onTpsTransported();
    }

    /**
     * Runs after every reply and once after the requesting loop; it completes only when all
     * positions are requested and both pending sets are empty.
     */
    private void onTpsTransported() {
        if (!allRequested) {
            return;
        }
        if (!pendingClsConids.isEmpty() || !pendingDynamicConids.isEmpty()) {
            LogWriter.Debug(this, portfolioName, "still waiting for pscans", pendingClsConids.size(), pendingDynamicConids.size());
            return;
        }

        LogWriter.Debug(this, portfolioName, "pscan request is done");

        // Detaches the observer and drops the transporter before reporting.
        transporter.removePscanTransporterObserver(observer);
        transporter = null;

        // report
        LogWriter.Info(this, portfolioName, "Produced pscans", tpsByConid.size(), "rejected", rejectedReasons.size());
        callback.run();
    }

    /**
     * Futures get a delta from the currency's interest rate, the base date and the contract
     * expiry; everything else, including unknown contracts, uses 1.0.
     */
    private double getUnderlyingDelta(ContractID conid) {
        ContractParameterIf contract = request.getContractParam(conid);
        if (contract == null) {
            return 1.0;
        }
        if (contract.getAssetType() != Contract$AssetType.FUT) {
            return 1.0;
        }

        Currency currency = contract.getCurrency();
        return PricescanTools.getFuturesDelta(request.getInterestRate(currency), request.getBaseDate(), contract.getExpiry());
    }

    /**
     * Only one level deep: the root plus its direct children, or the root alone when it has no
     * hierarchy node.
     */
    private List<ContractID> getSubTreeConids(ContractID rootConid) {
        List<ContractID> conids = new ArrayList<>();
        conids.add(rootConid);

        PortfolioHierarchyTreeNode node = hierarchy.getNode(rootConid);
        if (node == null) {
            return conids;
        }
        for (PortfolioHierarchyTreeNode child : node.getChildren()) {
            conids.add(child.getConid());
        }

        return conids;
    }

    private TheoreticalPriceSet createLastTradingDayOptionPscan(ContractParameterIf contract) {

        double strike = contract.getStrike().doubleValue();
        boolean isCall = contract.getRight() == ContractParameterIf$Right.Call;
        ContractID conid = contract.getConid();
        ContractID undConid = contract.getUnderlyingConid();

        Double undPrice = request.getPrice(undConid);
        double expiryDT = 0.3;

        LogWriter.Debug(this, portfolioName, "constructing LTD opt pscan", conid, undConid, strike, isCall ? "c" : "p", undPrice);
        return PricescanTools.createLastTradingDateOptionTPS(strike, isCall, conid, undConid, undPrice, expiryDT);
    }

}
