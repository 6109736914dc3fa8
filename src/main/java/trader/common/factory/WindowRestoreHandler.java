package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.WindowFactory;

/**
 * Opens a saved window again from its configuration, with the factory of its kind.
 */
public interface WindowRestoreHandler {

    /**
     * The factory is the base trader.common.WindowFactory, not this package's subclass.
     */
    void restore(WindowConfiguration settings, WindowFactory factory);
}
