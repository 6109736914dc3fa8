package riskpstp;

import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.TheoreticalPriceSet;

/**
 * Told of the price scan servers' answers, by the id of the request.
 */
public interface PscanTransporterObserverITF {

    /**
     * Called once for each refused contract, with the server's reason.
     */
    void onTPSRejected(PscanTransporterITF$PscanServerType serverType, String id, ContractID conid, String reason);

    /**
     * PscanTransporter calls this once per request, with every successful scan, and not at all
     * when none succeeded.
     */
    void onTPSReady(PscanTransporterITF$PscanServerType serverType, String id, List<TheoreticalPriceSet> tpsList);

    void onClosingVolReady(PscanTransporterITF$PscanServerType serverType, Map<ContractID, Double> closVolMap);
}
