/*
 * Pairs one ticket's side-handling state with its chosen side; both are final and created with the
 * model.
 */
package trader.permticket.embed;

/**
 * A permanent ticket's state and data.
 */
public class TicketModel {

    private final TicketState state = new TicketState();
    private final TicketData data = new TicketData();

    public TicketState getState() {
        return state;
    }

    public TicketData getData() {
        return data;
    }
}
