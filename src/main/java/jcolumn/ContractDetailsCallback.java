package jcolumn;

import java.util.function.Consumer;

/**
 * Repaints the table of a loader's row once the contract's details arrived.
 */
class ContractDetailsCallback implements Consumer<Boolean> {

    private final ContractDetailsLoader loader;

    ContractDetailsCallback(ContractDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Boolean found) {
        // Nothing repaints when the details were not found, or when the loader has no event or the
        // event no component.
        if (found && loader.event != null && loader.event.getComponent() != null) {
            loader.event.getComponent().repaint();
        }
    }
}
