package portfolio.model;

import jclient.ClientContext;

import jfix.TransferRequest;

/**
 * Sends transfer requests to the account server.
 */
class TransferGateway {
    private static final TransferGateway INSTANCE = new TransferGateway();

    static TransferGateway getInstance() {
        return INSTANCE;
    }

    void send(TransferRequest request) {
        ClientContext.getInstance().submitTransfer(request);
    }
}
