/*
 * Collects cash amounts per currency and position transfers for one account and model. On commit
 * it checks whether the model is open and hands itself to a callback that does the sending. The
 * static helpers turn each entry into a transfer request built from the account, the model and the
 * Core label.
 */
package portfolio.model;

import ia.PositionTransfer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;

import jfix.Sides;
import jfix.TransferRequest;

/**
 * Moves cash and positions from an account's core into one of its model sub-accounts, once the
 * model is known to be open.
 */
class ModelTransfer {
    private final String account;
    private final String model;
    private final Map<String, CurrencyPositionEntry> currencyPositions = new LinkedHashMap<>();
    private final List<PositionTransfer> positionTransfers = new ArrayList<>();

    ModelTransfer(String account, String model) {
        this.account = account;
        this.model = model;
    }

    void addCash(String currency, double amount) {
        // One entry per currency: adding the same currency again replaces the amount rather than
        // adding to it.
        currencyPositions.put(currency, new CurrencyPositionEntry(currency, amount));
    }

    void addPosition(PositionTransfer transfer) {
        // Positions are kept in order, duplicates included.
        positionTransfers.add(transfer);
    }

    /** Asks whether the model is open and sends everything if it is. */
    void commit() {
        // The open check is evaluated here and passed to the callback along with this transfer.
        new CommitCallback(this).execute(ClientContext.getInstance().getAccountContext().isModelOpen(account, model));
    }

    static Map currencyPositionsOf(ModelTransfer transfer) {
        return transfer.currencyPositions;
    }

    static List positionTransfersOf(ModelTransfer transfer) {
        return transfer.positionTransfers;
    }

    static TransferRequest toCurrencyTransfer(ModelTransfer transfer, CurrencyPositionEntry entry) {
        return new TransferRequest(transfer.account, transfer.model, "Core", entry.currency, entry.amount, 1);
    }

    static TransferRequest toPositionTransfer(ModelTransfer transfer, PositionTransfer entry) {
        return new TransferRequest(transfer.account, transfer.model, "Core", entry.getInstrument(),
                entry.getQuantity(), entry.getPrice(), Sides.sideCode(entry.getSide()), 1);
    }

    static String accountOf(ModelTransfer transfer) {
        return transfer.account;
    }

    static String modelOf(ModelTransfer transfer) {
        return transfer.model;
    }
}
