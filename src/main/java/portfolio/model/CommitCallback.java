/*
 * When the result is true, sends the owning model transfer's currency positions and then its
 * position transfers through TransferGateway, each converted to a TransferRequest by ModelTransfer
 * and logged first. For a currency instrument, when transfers are enabled in the model settings, a
 * matching cash transfer follows each position transfer. When the result is false, it only logs an
 * error naming the model and account. Nothing is done unless InvestmentPlanner.sentinel is zero.
 */
package portfolio.model;

import ia.PositionTransfer;

import jalrotor.models.ResultCallback;

import java.util.Iterator;

import jclient.ClientContext;

import jfix.TransferRequest;

import jutils.StringUtils;

/**
 * Callback that sends the model's currency positions and position transfers
 * once the model is reported open.
 */
class CommitCallback implements ResultCallback<Boolean> {

    /** The model transfer this callback was created for. */
    final ModelTransfer owner;

    CommitCallback(ModelTransfer model) {
        this.owner = model;
    }

    @Override
    public void execute(Boolean result) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        if (!guard) {
            if (result) {
                // Currency positions are all sent before any position transfer.
                Iterator it = ModelTransfer.currencyPositionsOf(this.owner).values().iterator();
                while (it.hasNext()) {
                    CurrencyPositionEntry entry = (CurrencyPositionEntry) it.next();
                    TransferRequest fundTransfer = ModelTransfer.toCurrencyTransfer(this.owner, entry);
                    StringUtils.logFormat(" send currency position %s", new Object[]{fundTransfer});
                    TransferGateway.getInstance().send(fundTransfer);
                }
                it = ModelTransfer.positionTransfersOf(this.owner).iterator();
                while (it.hasNext()) {
                    PositionTransfer transferEntry = (PositionTransfer) it.next();
                    TransferRequest posTransfer = ModelTransfer.toPositionTransfer(this.owner, transferEntry);
                    StringUtils.logFormat(" send position transfer %s", new Object[]{posTransfer});
                    TransferGateway.getInstance().send(posTransfer);
                    // The setting is read again for each position transfer, not once per callback.
                    boolean transferEnabled = ClientContext.getInstance().getModelSettings().isTransferEnabled();
                    if (transferEnabled) {
                        boolean isCurrency = transferEntry.getInstrument().getItemType().isCurrency();
                        if (isCurrency) {
                            double quantity = posTransfer.getQuantity();
                            double price = posTransfer.getPrice();
                            char side = posTransfer.getSide();
                            // Cash amount in the transfer's currency, for example price 1.25 ×
                            // quantity 1000 × multiplier 1 = 1250.
                            double amount = price * quantity * transferEntry.getInstrument().getMultiplier();
                            String to = "Core";
                            String accTo = posTransfer.getTargetAccount();
                            // Side '1' keeps the cash leg as "Core" and target account; any other
                            // side swaps the two.
                            if (side != '1') {
                                to = posTransfer.getTargetAccount();
                                accTo = "Core";
                            }
                            TransferRequest mirror = new TransferRequest(ModelTransfer.accountOf(this.owner), accTo, to, transferEntry.getCurrency(), amount, 1);
                            TransferGateway.getInstance().send(mirror);
                        }
                    }
                }
                // Returning here keeps the closed-model error below for a false result only.
                return;
            }
            StringUtils.errorFormat(" Can't transfer to closed model %s for account %s", new Object[]{ModelTransfer.modelOf(this.owner), ModelTransfer.accountOf(this.owner)});
        }
    }
}
