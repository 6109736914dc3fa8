package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A position's contract and the ultimate underlying of its family.
 */
public interface BasicPositionIf {

    ContractID getConid();

    /**
     * For a contract without an underlying, this is the contract itself.
     */
    ContractID getGenericUltimateUnderid();
}
