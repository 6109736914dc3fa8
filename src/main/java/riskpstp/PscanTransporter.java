/*
 * Turns each request into one scan per contract, asked of the risk server singleton on the calling
 * thread with this transporter's shifts, and passes them all to report. Both request kinds end in
 * report with the caller's server type and id, so observers match answers to requests by that id.
 * Each refused scan reaches every observer as its own onTPSRejected call. The accepted scans of
 * the request go out together in one onTPSReady list after the refusals.
 */
package riskpstp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import riskenv.ia.TheoreticalPriceSet;

import standin.RiskServer;

/**
 * Hands price scan requests to the risk servers, with the transporter's underlying price shifts,
 * and tells the observers each answer.
 */
public class PscanTransporter implements PscanTransporterITF {

    /**
     * A copy-on-write list lets observers be added or removed while report is looping, without a
     * ConcurrentModificationException; each loop sees the list as it was when the loop began.
     */
    private final List<PscanTransporterObserverITF> observers = new CopyOnWriteArrayList<>();
    private final double[] shifts;

    /** shifts: the relative underlying price moves each scan is computed for. */
    public PscanTransporter(double[] shifts) {
        // Cloned, so later writes to the caller's array don't change the shifts of later scans.
        this.shifts = shifts.clone();
    }

    @Override
    public void addPscanTransporterObserver(PscanTransporterObserverITF observer) {
        observers.add(observer);
    }

    @Override
    public void removePscanTransporterObserver(PscanTransporterObserverITF observer) {
        observers.remove(observer);
    }

    @Override
    public void requestTps(PscanTransporterITF$PscanServerType serverType, String id, Set<ContractID> conids) {
        List<RiskServer.Scan> scans = new ArrayList<>();
        for (ContractID conid : conids) {
            // A set holds each contract id once, so each contract is scanned once; an empty set
            // gives no scans and no callbacks.
            scans.add(RiskServer.getInstance().closingScan(conid.getConid(), shifts));
        }
        report(serverType, id, scans);
    }

    @Override
    public void requestTps(PscanTransporterITF$PscanServerType serverType, String id, Expiry baseDate, Double rootPrice,
            Map<ContractID, DynPscanParams> params) {
        List<RiskServer.Scan> scans = new ArrayList<>();
        for (Map.Entry<ContractID, DynPscanParams> e : params.entrySet()) {
            // A null root price is passed on as NaN.
            scans.add(RiskServer.getInstance().dynamicScan(e.getKey().getConid(), e.getValue().getImpliedVolatility(),
                    e.getValue().getPrice(), rootPrice == null ? Double.NaN : rootPrice, shifts));
        }
        report(serverType, id, scans);
    }

    /**
     * Scans with a rejection are refused one by one; the rest are gathered and sent once. An
     * all-refused request gives no onTPSReady call. The read-only view keeps any observer from
     * changing the list that all of them share.
     */
    private void report(PscanTransporterITF$PscanServerType serverType, String id, List<RiskServer.Scan> scans) {
        List<TheoreticalPriceSet> ready = new ArrayList<>();
        for (RiskServer.Scan scan : scans) {
            if (scan.rejection != null) {
                for (PscanTransporterObserverITF o : observers) {
                    o.onTPSRejected(serverType, id, new ContractID(scan.conid), scan.rejection);
                }
            } else {
                ready.add(new TheoreticalPriceSet(new ContractID(scan.conid), scan.underlyingPrice, shifts, scan.prices));
            }
        }
        if (!ready.isEmpty()) {
            for (PscanTransporterObserverITF o : observers) {
                o.onTPSReady(serverType, id, Collections.unmodifiableList(ready));
            }
        }
    }
}
