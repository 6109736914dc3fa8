/*
 * Singleton that creates one ContractDetailsHandler along with itself and hands that same handler
 * to every caller, so all of them share its cache.
 */
package ia;

import ia.dependency.ContractDetailsHandler;

/**
 * The services the risk views use.
 */
public final class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final ContractDetailsHandler contractDetailsHandler = new ContractDetailsHandler();

    private ServiceRegistry() {
    }

    public static ServiceRegistry instance() {
        return INSTANCE;
    }

    public ContractDetailsHandler getContractDetailsHandler() {
        return contractDetailsHandler;
    }
}
