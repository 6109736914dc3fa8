package portfolio;

import javax.swing.event.ChangeEvent;

import jclient.Instrument;

/**
 * Tells portfolio listeners that a contract's portfolio data (price, dividend) changed.
 */
public class PortfolioChangeEvent extends ChangeEvent {
    private final Instrument contract;

    /**
     * The source is the firing object, as for any ChangeEvent; the contract is kept as given.
     */
    public PortfolioChangeEvent(Object source, Instrument contract) {
        super(source);
        this.contract = contract;
    }

    public Instrument getContract() {
        return contract;
    }
}
