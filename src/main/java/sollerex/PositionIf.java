package sollerex;

import com.ib.jolt.ref.contract.Contract$AssetType;

/**
 * A position of the portfolio: its contract's kind, size and multiplier.
 */
public interface PositionIf extends BasicPositionIf {

    Contract$AssetType getAssetType();

    double getQuantity();

    double getContractMultiplier();
}
