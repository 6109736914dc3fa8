/*
 * Holds one OcoService, created with this service and returned on every call.
 */
package jclient;

/**
 * The session's order services.
 */
public class OrderService {

    private final OcoService ocoService = new OcoService();

    public OcoService getOcoService() {
        return ocoService;
    }
}
