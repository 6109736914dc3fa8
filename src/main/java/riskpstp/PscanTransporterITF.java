package riskpstp;

import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

/**
 * Carries price scan requests to the servers and their answers to the observers.
 */
public interface PscanTransporterITF {

    /**
     * Every observer hears every answer. Observers tell their own requests apart by the id given
     * to requestTps.
     */
    void addPscanTransporterObserver(PscanTransporterObserverITF observer);

    /**
     * After removal, the observer hears no further answers.
     */
    void removePscanTransporterObserver(PscanTransporterObserverITF observer);

    /** Closing price scans of the contracts. */
    void requestTps(PscanTransporterITF$PscanServerType serverType, String id, Set<ContractID> conids);

    /** Dynamic price scans of options from their parameters, around the root's price. */
    void requestTps(PscanTransporterITF$PscanServerType serverType, String id, Expiry baseDate, Double rootPrice,
            Map<ContractID, DynPscanParams> params);
}
