package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Map;

/**
 * An account's positions after a change: quantity by conid.
 */
class PositionUpdate {
    final AccountSpec spec;
    final Map<Integer, Double> quantities;

    PositionUpdate(AccountSpec spec, Map<Integer, Double> quantities) {
        this.spec = spec;
        this.quantities = quantities;
    }

    AccountSpec getSpec() {
        return spec;
    }
}
